// fido.options.RequestOptions: the FIDO2 options FidoClient sends, holding Play services' PublicKeyCredentialCreationOptions
// (whose constructor the library keeps to itself, so it is wrapped rather than extended).
package fido.options;

import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;

public class RequestOptions {
    private final PublicKeyCredentialCreationOptions options;

    public RequestOptions(PublicKeyCredentialCreationOptions options) {
        this.options = options;
    }

    public PublicKeyCredentialCreationOptions getOptions() {
        return options;
    }
}
