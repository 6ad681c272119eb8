package billing

/**
 * The three subscription products of the store, by their product id.
 */
enum class SubscriptionPlan(val ID: String) {
    SUBSCRIPTION_MONTHLY("subscription_monthly"),
    SUBSCRIPTION_BIANNUAL("subscription_biannual"),
    SUBSCRIPTION_ANNUAL("subscription_annual");

    companion object {
        /** The plan with the given product id, or null for any other id. */
        fun fromId(id: String?): SubscriptionPlan? = entries.firstOrNull { it.ID == id }
    }
}
