package app.support;

public abstract class CalorieCalculator {
    /**
     * Rounds up to whole minutes. 3 sets × 10 reps × 4 s is 120 s, which gives 2. At 121 s the
     * result is 3.
     */
    public static int calculateDurationMinutes(float sets, float repsPerSet, float secondsPerRep) {
        float totalSeconds = sets * repsPerSet * secondsPerRep;
        return (int) Math.ceil(totalSeconds / 60f); // Convert seconds to minutes and round up
    }

    public static float lbsToKg(float lbs) {
        return (float) (lbs / 2.20462);
    }

    /**
     * Any gender other than "F", including null, uses 1.3. Weight counts as kg unless the unit is
     * exactly "lbs". Example: 80 kg, male, 30 min gives 80 × 0.0005 × 1.3 × 30 = 1.56.
     */
    public static float calculateCalories(
            int durationMinutes,
            String gender,
            float weight,
            String weightUnit
    ) {
        // Step 1: Determine base weight factor by gender
        float genderMultiplier = "F".equals(gender) ? 1.20f : 1.3f;

        // Step 2: Convert weight to kg if needed
        float weightInKg = weight;
        if (weightUnit != null && weightUnit.equals("lbs")) {
            weightInKg = lbsToKg(weight);
        }

        float calories = 0;
        calories = weightInKg * 0.0005f * genderMultiplier * durationMinutes;

        return calories;
    }
}
