/*
 * Immutable description of a cipher by name and version, with optional parameters and a purpose.
 * The two-argument constructor defaults to no parameters and the ANY purpose.
 */
package app.crypto;

import app.crypto.service.CryptoServicePurpose;
import app.crypto.service.CryptoSpec;

public class CipherSpec implements CryptoSpec {
	private final String name;
	private final int version;
	private final Object params;
	private final CryptoServicePurpose purpose;

	public CipherSpec(String name, int version) {
		this(name, version, null, CryptoServicePurpose.ANY);
	}

	public CipherSpec(String name, int version, Object params, CryptoServicePurpose purpose) {
		this.name = name;
		this.version = version;
		this.params = params;
		// Rejects a purpose passed in the params slot; the throw aborts construction even though
		// params was already assigned.
		if (params instanceof CryptoServicePurpose) {
			throw new IllegalArgumentException("params should not be CryptoServicePurpose");
		}
		this.purpose = purpose;
	}

	@Override
	public String getName() {
		return this.name;
	}
}
