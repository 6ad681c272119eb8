package fido.request;

/**
 * A client that FidoRequests builds its request tasks against.
 */
public interface RequestClient {
}
