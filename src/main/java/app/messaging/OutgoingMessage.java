package app.messaging;

/**
 * A received cloud message whose handling is reported back: its id and the product it was sent for.
 */
public class OutgoingMessage {
    private final String messageId;
    private final Integer productId;

    public OutgoingMessage(String messageId, Integer productId) {
        this.messageId = messageId;
        this.productId = productId;
    }

    public String getMessageId() {
        return messageId;
    }

    public Integer getProductId() {
        return productId;
    }
}
