package billing

/**
 * The billing outcome as PaywallActivity names it; the same values as [BillingError].
 */
typealias BillingResponse = BillingError
