/*
 * Checks the app's key classes against Bouncy Castle's own SPHINCS+ encodings. One key pair with
 * the sha2_128f parameter set is generated once for the class. Its X.509 SubjectPublicKeyInfo and
 * PKCS#8 bytes are kept in static fields that three of the four tests read. Those tests parse the
 * bytes with app classes, encode them again and compare them byte for byte, or hand the output to
 * Bouncy Castle's factories to confirm that the key material is unchanged. The last test builds
 * and parses a pair-with-data structure directly, with no generated key.
 */
package app.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import app.crypto.keys.PrivateKeyImpl;
import app.crypto.keys.PublicKeyImpl;
import app.crypto.pkcs.PrivateKeyInfo;
import app.crypto.sphincs.SphincsPrivateKey;
import app.crypto.sphincs.SphincsPublicKey;
import crypto.der.DerEncoder;
import java.security.SecureRandom;
import keyinfo.AsnInput;
import keys.AsymmetricKey;
import options.KeyOptions;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.pqc.crypto.sphincsplus.SPHINCSPlusKeyGenerationParameters;
import org.bouncycastle.pqc.crypto.sphincsplus.SPHINCSPlusKeyPairGenerator;
import org.bouncycastle.pqc.crypto.sphincsplus.SPHINCSPlusParameters;
import org.bouncycastle.pqc.crypto.sphincsplus.SPHINCSPlusPrivateKeyParameters;
import org.bouncycastle.pqc.crypto.sphincsplus.SPHINCSPlusPublicKeyParameters;
import org.bouncycastle.pqc.crypto.util.PrivateKeyFactory;
import org.bouncycastle.pqc.crypto.util.PrivateKeyInfoFactory;
import org.bouncycastle.pqc.crypto.util.PublicKeyFactory;
import org.bouncycastle.pqc.crypto.util.SubjectPublicKeyInfoFactory;
import org.junit.BeforeClass;
import org.junit.Test;
import pairs.OptionalPair;
import pairs.PairWithData;
import params.PrivateKeyParameters;
import params.PublicKeyParameters;

/** SPHINCS+ and generic post-quantum keys read from their encodings, encoded again and read back by Bouncy Castle. */
public class PostQuantumKeysTest {
    private static AsymmetricCipherKeyPair pair;
    private static byte[] spki;
    private static byte[] pkcs8;

    @BeforeClass
    public static void generate() throws Exception {
        SPHINCSPlusKeyPairGenerator generator = new SPHINCSPlusKeyPairGenerator();
        generator.init(new SPHINCSPlusKeyGenerationParameters(new SecureRandom(), SPHINCSPlusParameters.sha2_128f));
        pair = generator.generateKeyPair();
        // The reference DER bytes that each public-key encoding in these tests must equal.
        spki = SubjectPublicKeyInfoFactory.createSubjectPublicKeyInfo(pair.getPublic()).getEncoded();
        // The reference PKCS#8 bytes for the private-key encodings.
        pkcs8 = PrivateKeyInfoFactory.createPrivateKeyInfo(pair.getPrivate()).getEncoded();
    }

    @Test
    public void sphincsKeysEncodeAsTheyWereReadAndTheLibraryReadsThemBack() throws Exception {
        SphincsPublicKey pub = new SphincsPublicKey(PairWithData.getInstance(spki));
        SphincsPrivateKey priv = new SphincsPrivateKey(new PrivateKeyInfo(pkcs8));

        // Reading and writing again must give back the exact input bytes, not just an equivalent
        // encoding.
        assertArrayEquals(spki, pub.getEncoded());
        assertArrayEquals(pkcs8, priv.getEncoded());
        assertEquals("SPHINCS+-SHA2-128F", pub.getAlgorithm());
        // Two keys parsed from the same bytes are equal and hash alike, so equality goes by
        // content, not identity.
        assertEquals(new SphincsPublicKey(PairWithData.getInstance(spki)), pub);
        assertEquals(new SphincsPublicKey(PairWithData.getInstance(spki)).hashCode(), pub.hashCode());
        // Bouncy Castle must read the app's public encoding back into the same raw SPHINCS+ public
        // key that was generated.
        assertArrayEquals(((SPHINCSPlusPublicKeyParameters) pair.getPublic()).getEncoded(),
                ((SPHINCSPlusPublicKeyParameters) PublicKeyFactory.createKey(pub.getEncoded())).getEncoded());
        // The private side is checked the same way: the raw key decoded from the app's encoding
        // equals the generated one.
        SPHINCSPlusPrivateKeyParameters back = (SPHINCSPlusPrivateKeyParameters) PrivateKeyFactory.createKey(priv.getEncoded());
        assertArrayEquals(((SPHINCSPlusPrivateKeyParameters) pair.getPrivate()).getEncoded(), back.getEncoded());

        // Bouncy Castle's PrivateKeyInfo is written out in full because an app class with the same
        // simple name is imported.
        org.bouncycastle.asn1.pkcs.PrivateKeyInfo info = org.bouncycastle.asn1.pkcs.PrivateKeyInfo.getInstance(pkcs8);
        // A second PKCS#8 encoding with an explicit NULL as the algorithm parameters keeps the
        // same key, no attributes and the same public key data. The app key must reproduce these
        // bytes too, so it keeps the parameters as it found them.
        byte[] nullParameters = new org.bouncycastle.asn1.pkcs.PrivateKeyInfo(
                new AlgorithmIdentifier(info.getPrivateKeyAlgorithm().getAlgorithm(), DERNull.INSTANCE),
                info.parsePrivateKey(), null, info.getPublicKeyData().getOctets()).getEncoded();
        assertArrayEquals(nullParameters, new SphincsPrivateKey(new PrivateKeyInfo(nullParameters)).getEncoded());
    }

    @Test
    public void genericKeysDoTheSameUnderTheParameterSetName() throws Exception {
        PublicKeyImpl pub = new PublicKeyImpl(PairWithData.getInstance(spki));
        PrivateKeyImpl priv = new PrivateKeyImpl(new AsnInput(pkcs8));

        // The generic class reports only the parameter set name as its algorithm, without the
        // SPHINCS+ prefix, and X.509 as its format.
        assertEquals("SHA2-128F", pub.getAlgorithm());
        assertEquals("X.509", pub.getFormat());
        assertArrayEquals(spki, pub.getEncoded());
        assertArrayEquals(pkcs8, priv.getEncoded());
        // PrivateKeyImpl equality also goes by content: a second parse of the same bytes equals
        // the first.
        assertEquals(new PrivateKeyImpl(new AsnInput(pkcs8)), priv);
    }

    @Test
    public void derEncoderTakesEachKindOfKeyOnlyOnItsOwnPath() throws Exception {
        PublicKeyParameters pub = new PublicKeyParameters(pair.getPublic());
        PrivateKeyParameters priv = new PrivateKeyParameters(pair.getPrivate());

        // encodePrivateKey accepts the public parameters and yields exactly the
        // SubjectPublicKeyInfo bytes made in generate.
        assertArrayEquals(spki, DerEncoder.encodePrivateKey(pub));
        // With private parameters and default KeyOptions, encodePublicKey yields PKCS#8 bytes.
        // Only the key that Bouncy Castle decodes from them is compared, not the bytes against
        // pkcs8.
        byte[] withAttributes = DerEncoder.encodePublicKey(priv, new KeyOptions());
        assertArrayEquals(((SPHINCSPlusPrivateKeyParameters) pair.getPrivate()).getEncoded(),
                ((SPHINCSPlusPrivateKeyParameters) PrivateKeyFactory.createKey(withAttributes)).getEncoded());

        // Handing each method the other kind of parameters throws IllegalArgumentException, so
        // each accepts just one kind.
        assertThrows(IllegalArgumentException.class, () -> DerEncoder.encodePrivateKey(priv));
        assertThrows(IllegalArgumentException.class, () -> DerEncoder.encodePublicKey(pub, new KeyOptions()));
        // For an AsymmetricKey built with false, encodePrivateKey returns null instead of
        // throwing.
        assertNull("a key the library cannot encode", DerEncoder.encodePrivateKey(new AsymmetricKey(false)));
    }

    @Test
    public void pairsEncodeTheirPartsInOrderAndParseThemBack() throws Exception {
        PairWithData built = new PairWithData(new OptionalPair(new X7.t_2("1.2.3.4"), new X7.t_2("1.5")), new byte[] {5, 6});
        // Bouncy Castle parses the output as a SubjectPublicKeyInfo. The pair's first OID becomes
        // the algorithm, the second becomes its parameters, and the data becomes the public key
        // bits {5, 6}.
        SubjectPublicKeyInfo info = SubjectPublicKeyInfo.getInstance(built.encode("DER"));
        assertEquals(new ASN1ObjectIdentifier("1.2.3.4"), info.getAlgorithm().getAlgorithm());
        assertEquals(new ASN1ObjectIdentifier("1.5"), info.getAlgorithm().getParameters());
        assertArrayEquals(new byte[] {5, 6}, info.getPublicKeyData().getOctets());

        // Parsing the encoding and encoding it again must give identical DER.
        PairWithData parsed = PairWithData.getInstance(built.encode("DER"));
        assertEquals("1.2.3.4", parsed.getPair().getFirst().getId());
        assertArrayEquals(new byte[] {5, 6}, parsed.getData().S());
        assertArrayEquals(built.encode("DER"), parsed.encode("DER"));
        // An empty sequence holds neither the pair nor the data, so getInstance rejects it with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> PairWithData.getInstance(new DERSequence()));
    }
}
