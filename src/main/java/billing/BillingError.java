package billing;

/**
 * Why a billing request did not give a purchase, as BillingViewModel reports it to its listeners.
 */
public enum BillingError {
    USER_CANCELED,
    ITEM_ALREADY_OWNED,
    ITEM_NOT_OWNED,
    ERROR
}
