// Stand-in for the rating-prompt library's threshold (the library is not served): the fewest stars that count as a
// good rating and lead to the store page.
package ratingconfig;

public enum StarRating {
    FOUR(4);

    private final int stars;

    StarRating(int stars) {
        this.stars = stars;
    }

    public int getStars() {
        return stars;
    }
}
