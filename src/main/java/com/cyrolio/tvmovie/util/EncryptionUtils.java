/*
 * Wraps the JCA ciphers and Android Base64 for AES, RSA and message digests, with keys passed
 * around as Base64 strings. String keys are decoded into SecretKeySpec, X.509 PublicKey or PKCS#8
 * PrivateKey objects and handed to the encrypt and decrypt methods. The hybrid pair AES-encrypts a
 * message with a key string and RSA-encrypts that key string; the reverse pair decrypts the key
 * first, then the message. The chunk pair splits long text into RSA-sized pieces and can repeat
 * over its own output. Most checked failures are wrapped in RuntimeException, while the RSA
 * methods declare throws Exception.
 */
package com.cyrolio.tvmovie.util;

import android.util.Base64;
import android.util.Log;

import java.math.BigInteger;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.EncodedKeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Map;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class EncryptionUtils {

    // ----------------------- Variables ------------------------------------

    private static final int SYMMETRIC_KEY_BIT_SIZE = 256;

    private static final int ASYMMETRIC_KEY_BIT_SIZE = 1024;

    /**
     * Length of one Base64 encoded RSA block used when splitting encrypted content into chunks.
     */
    private static final int ASSYMETRIC_ENCRYPTED_BLOCK_SIZE = 175;
    /**
     * With 1024-bit keys and PKCS#1 v1.5 padding (11 bytes of overhead), one RSA block holds at
     * most 128 - 11 = 117 plaintext bytes.
     */
    private static final int ASSYMETRIC_CONTENT_MAX_LENGTH = 117;
    public static final String DEFAULT_HASH_ALGORITHM = "SHA-256";

    /**
     * Log tag for the Log.e calls in the AES methods.
     */
    private static final String TAG = EncryptionUtils.class.getCanonicalName();
    private static Map<String, SecretKeySpec> secretKeySpecs;

    private static final String ASYMMETRIC_KEY_GENERATOR_ALGORITHM = "RSA";
    /**
     * Despite the name, this is the charset passed to getBytes and new String in the RSA and hash
     * paths.
     */
    private static final String BASE_64_DEFAULT_ENCODING = "UTF-8";
    private static final String SYMMETRIC_ALGORITHM = "AES";
    /**
     * Transformation for every RSA cipher call here; its PKCS#1 padding is what fixes the 117-byte
     * plaintext limit.
     */
    private static final String XFORM_DEFAULT = "RSA/NONE/PKCS1PADDING";

    /**
     * Default length of a generated random key seed.
     */
    private static final int SYMMETRIC_KEY_SEED_DFAULT_SIZE = 48;

    // ----------------------- Methods ----------------------------------------

    public static SecretKeySpec getSymmetricKeyFromString(String keyString) {
        try {
            // A malformed Base64 string makes decode throw IllegalArgumentException, which is
            // wrapped below; SecretKeySpec does not check AES key length, so a key that is not 16,
            // 24 or 32 bytes only fails later at Cipher.init.
            final byte[] encodedKey = Base64.decode(keyString, Base64.DEFAULT);

            return new SecretKeySpec(encodedKey, SYMMETRIC_ALGORITHM);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Each call generates a fresh 1024-bit pair; nothing is cached.
     */
    public static KeyPair getAsymmetricKeyPair() {
        try {
            final KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(ASYMMETRIC_KEY_GENERATOR_ALGORITHM);
            keyPairGenerator.initialize(ASYMMETRIC_KEY_BIT_SIZE);
            return keyPairGenerator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    public static PublicKey getPublicKeyFromString(String keyString) {
        try {
            final byte[] encodedKey = Base64.decode(keyString, Base64.DEFAULT);
            final KeyFactory keyFactory = KeyFactory.getInstance(ASYMMETRIC_KEY_GENERATOR_ALGORITHM);
            // Expects Base64 of DER X.509 SubjectPublicKeyInfo, the same form printKeyPair builds
            // for the public key.
            final EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(encodedKey);
            return keyFactory.generatePublic(publicKeySpec);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static PrivateKey getPrivateKeyFromString(String keyString) {
        try {
            final byte[] privateKeyBytes = Base64.decode(keyString, Base64.DEFAULT);
            final KeyFactory keyFactory = KeyFactory.getInstance(ASYMMETRIC_KEY_GENERATOR_ALGORITHM);
            // Expects Base64 of DER PKCS#8, the same form printKeyPair builds for the private key.
            final PKCS8EncodedKeySpec privateKeySpec = new PKCS8EncodedKeySpec(privateKeyBytes);
            return keyFactory.generatePrivate(privateKeySpec);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    public static void printSymmetricKey(SecretKeySpec secretKeySpec) {

        // Base64.DEFAULT output has line breaks, which getSymmetricKeyFromString skips when
        // decoding.
        final String secretKey = Base64.encodeToString(secretKeySpec.getEncoded(), Base64.DEFAULT);
        String.format("secret-key: %s", secretKey);
    }

    public static void printKeyPair(KeyPair keyPair) {

        final PrivateKey privateKey = keyPair.getPrivate();
        final PublicKey publicKey = keyPair.getPublic();

        // Get bytes and create encoded key specs
        final EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(publicKey.getEncoded());
        final EncodedKeySpec privateKeySpec = new PKCS8EncodedKeySpec(privateKey.getEncoded());

        final String publicKeyString = Base64.encodeToString(publicKeySpec.getEncoded(), Base64.DEFAULT);
        String.format("public-key: %s", publicKeyString);

        final String privateKeyString = Base64.encodeToString(privateKeySpec.getEncoded(), Base64.DEFAULT);
        String.format("private-key: %s", privateKeyString);
    }

    /**
     * Returns Base64-encoded ciphertext, not raw ciphertext, while decryptSymmetric(byte[])
     * expects raw bytes, so callers of the byte pair must decode in between.
     */
    public static byte[] encryptSymmetric(byte[] bytes, SecretKeySpec secretKey) {

        try {
            final byte[] encryptedBytes;
            // A cipher failure is logged and wrapped here, then caught by the outer block, logged
            // again and wrapped a second time.
            try {
                // Get the cipher
                final Cipher cipher = Cipher.getInstance(SYMMETRIC_ALGORITHM);
                cipher.init(Cipher.ENCRYPT_MODE, secretKey);
                encryptedBytes = cipher.doFinal(bytes);
            } catch (Exception e) {
                Log.e(TAG, "AES encryption error");
                throw new RuntimeException(e);
            }

            return Base64.encode(encryptedBytes, Base64.DEFAULT);
        } catch (Exception e) {
            Log.e(TAG, "AES secret key spec error");
            throw new RuntimeException(e);
        }
    }

    public static String encryptSymmetric(String inputString, SecretKeySpec symmetricKeyString) {

        // getBytes() uses the platform default charset, UTF-8 on Android; decryptSymmetric(String)
        // decodes the result with the same default.
        final byte[] encryptedBytes = encryptSymmetric(inputString.getBytes(), symmetricKeyString);
        // The bytes are Base64 ASCII, so turning them into a String loses nothing; the string
        // keeps the line breaks from Base64.DEFAULT.
        final String encryptedString = new String(encryptedBytes);
        return encryptedString;
    }

    /**
     * Decrypt symmetric encrypted bytes using secretKeySpec.
     * Note. The bytes must already be decoded from base64 !
     *
     * @param encyptedBytes encrypted bytes
     * @param symmetricKey secret key spec
     * @return decrypted bytes
     */
    public static byte[] decryptSymmetric(byte[] encyptedBytes, SecretKeySpec symmetricKey) {

        try {
            // Must use the same bare "AES" transformation as encryptSymmetric so that the provider
            // picks the same default mode and padding.
            final Cipher cipher = Cipher.getInstance(SYMMETRIC_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, symmetricKey);
            return cipher.doFinal(encyptedBytes);

        } catch (Exception e) {
            Log.e(TAG, "AES decryption error");
            throw new RuntimeException(e);
        }
    }

    /**
     * Decrypt symmetric encrypted inputString using symmetricKey
     * Note. Make sure inputString is in base64 !
     *
     * @param inputString    encoded base64 string
     * @param symmetricKey secret key spec
     * @return decoded String
     */
    public static String decryptSymmetric(String inputString, SecretKeySpec symmetricKey) {
        // Base64.decode skips the line breaks, so the output of encryptSymmetric(String) can be
        // passed in unchanged.
        final byte[] inputBytes = Base64.decode(inputString, Base64.DEFAULT);
        final byte[] decryptedMessageBytes = decryptSymmetric(inputBytes, symmetricKey);
        final String decryptedMessage = new String(decryptedMessageBytes);

        return decryptedMessage;
    }

    /**
     * Encrypt asymmetric messageBytes using publicKey
     */
    public static byte[] encryptAsymmetric(byte[] messageBytes, Key publicKey) throws Exception {

        // doFinal throws if messageBytes exceed 117 bytes for a 1024-bit key; longer text has to
        // go through encryptAsymmetricChunks.
        final Cipher cipher = Cipher.getInstance(XFORM_DEFAULT);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return cipher.doFinal(messageBytes);
    }

    public static String encryptAsymmetric(String message, Key publicKey) throws Exception {

        // The 117-byte limit counts UTF-8 bytes, not characters, so 117 characters with accents or
        // emoji can overflow it.
        final byte[] encrptedMessageBytes = encryptAsymmetric(message.getBytes(BASE_64_DEFAULT_ENCODING), publicKey);
        final String encyrptedMessage = Base64.encodeToString(encrptedMessageBytes, Base64.DEFAULT);
        return encyrptedMessage;
    }

    /**
     * Hybrid approach:
     * 1. Encrypt message with symmetric key
     * 2. Encrypt symmetric key with publicKey
     */
    public static String[] encryptAsymmetric(String message, String symmetricKeyString, Key publicKey) throws Exception {

        // The key string is Base64-decoded for AES, but the string itself is what gets
        // RSA-encrypted; a 32-byte key is 44 Base64 characters plus a newline, 45 bytes, well
        // under 117.
        final SecretKeySpec symmetricKey = EncryptionUtils.getSymmetricKeyFromString(symmetricKeyString);
        final String encryptedContent = EncryptionUtils.encryptSymmetric(message, symmetricKey);
        final String encryptedSymmetricKey = EncryptionUtils.encryptAsymmetric(symmetricKeyString, publicKey);
        // The order is content first, then key; the hybrid decryptAsymmetric takes its message and
        // key in the same order.
        return new String[]{
                encryptedContent, encryptedSymmetricKey
        };
    }

    /**
     * Each pass splits the input into pieces of at most 117 UTF-8 bytes, RSA-encrypts each, and
     * concatenates the Base64 blocks. Later passes re-encrypt the whole previous output, and
     * repeat of 1 or less still runs one pass. For example, 300 ASCII characters split as 117, 117
     * and 66, giving 3 blocks of 175 characters, 525 in all.
     */
    public static String encryptAsymmetricChunks(String message, Key publicKey, int repeat) throws Exception {

        String encyrptedMessage = "";
        String inputMessage = message;
        int curblockSize;
        int epochs = 0;
        int maxRepeat = repeat;

        do {

            int inputSize = inputMessage.length();
            int chunkSize = ASSYMETRIC_CONTENT_MAX_LENGTH;
            epochs = (int) Math.ceil(inputSize / (float) chunkSize);
            curblockSize = chunkSize;

            final StringBuilder encryptedMessage = new StringBuilder();
            for (int offset = 0; offset < inputSize; ) {

                // The piece boundary comes from getChunkEnd, so no piece splits a surrogate pair
                // or exceeds the byte limit.
                final int end = getChunkEnd(inputMessage, offset, curblockSize);
                final String blockInput = inputMessage.substring(offset, end);
                offset = end;
                final String encryptedMessagePartial = encryptAsymmetric(blockInput, publicKey);
                encryptedMessage.append(encryptedMessagePartial);
            }

            inputMessage = encryptedMessage.toString();
            encyrptedMessage = inputMessage;

        } while (maxRepeat-- > 1);

        return encyrptedMessage;
    }

    /**
     * Starts at offset + maxBytes characters, backs off by one when the last character is a high
     * surrogate, then shrinks one character at a time until the UTF-8 encoding fits. For example,
     * 117 two-byte characters such as 'é' shrink to 58 characters, 116 bytes, since 59 would need
     * 118.
     */
    private static int getChunkEnd(String input, int offset, int maxBytes) throws Exception {
        int end = Math.min(offset + maxBytes, input.length());
        while (true) {
            // Applies only when text follows end and the piece would keep at least two characters,
            // so a single character is never cut to empty by this check.
            if (end < input.length() && end > offset + 1 && Character.isHighSurrogate(input.charAt(end - 1))) {
                end--;
            }
            if (input.substring(offset, end).getBytes(BASE_64_DEFAULT_ENCODING).length <= maxBytes) {
                return end;
            }
            end--;
        }
    }

    /**
     * Takes raw ciphertext bytes; the string overload does the Base64 decoding.
     */
    private static byte[] decryptAsymmetric(byte[] messageBytes, Key privateKey) throws Exception {

        final Cipher cipher = Cipher.getInstance(XFORM_DEFAULT);
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        return cipher.doFinal(messageBytes);
    }

    /**
     * The key is used in DECRYPT_MODE, so for output of encryptAsymmetric it has to be the private
     * half of the pair whose public key encrypted it.
     */
    public static String decryptAsymmetric(String message, Key publicKey) throws Exception {

        final byte[] inputBytes = Base64.decode(message, Base64.DEFAULT);
        final byte[] decryptedMessageBytes = decryptAsymmetric(inputBytes, publicKey);
        // Decoded as UTF-8 to match the encoding used by encryptAsymmetric(String, Key).
        final String decryptedMessage = new String(decryptedMessageBytes, BASE_64_DEFAULT_ENCODING);

        return decryptedMessage;
    }

    /**
     * Hybrid approach:
     * <p/>
     * 1. Decrypt symmetric key with symmetricKeyString using privateKey
     * 2. Decrypt message with newly obtained symmetric key
     */
    public static String decryptAsymmetric(String message, String symmetricKeyString, Key publicKey) throws Exception {

        // Reverses the hybrid encryption: RSA gives back the Base64 key string, which is then
        // decoded into the AES key.
        final String symmetricKey = EncryptionUtils.decryptAsymmetric(symmetricKeyString, publicKey);
        final SecretKeySpec symmetricKeySpec = EncryptionUtils.getSymmetricKeyFromString(symmetricKey);
        final String decryptedString = EncryptionUtils.decryptSymmetric(message, symmetricKeySpec);

        return decryptedString;
    }

    /**
     * Slices the input into fixed 175-character pieces and decrypts each one. repeat must equal
     * the value used for encryption, since each pass undoes one encryption pass. The pieces were
     * cut on character boundaries, so concatenating their plaintexts restores the text.
     */
    public static String decryptAsymmetricChunks(String message, Key publicKey, int repeat) throws Exception {

        String decryptedMessage = "";
        String inputMessage = message;
        int maxRepeat = repeat;
        int curblockSize;
        int epochs = 0;

        do {

            int inputSize = inputMessage.length();
            // 128 ciphertext bytes are 172 Base64 characters; Base64.DEFAULT breaks lines after 76
            // and 152 characters and adds a final newline, so 172 + 3 = 175.
            int chunkSize = ASSYMETRIC_ENCRYPTED_BLOCK_SIZE;
            epochs = (int) Math.ceil(inputSize / (float) chunkSize);
            curblockSize = chunkSize;

            final StringBuilder newDecryptedMessage = new StringBuilder();
            for (int iteration = 0, offset = 0; iteration < epochs; iteration++, offset += curblockSize) {

                // The last slice is clipped to the input length; any slice that is not a whole
                // block will fail in the RSA decryption.
                int max = Math.min(offset + curblockSize, inputSize);
                final String blockInput = inputMessage.substring(offset, max);
                final String newMessage = EncryptionUtils.decryptAsymmetric(blockInput, publicKey);
                newDecryptedMessage.append(newMessage);
            }

            inputMessage = newDecryptedMessage.toString();
            decryptedMessage = inputMessage;

        } while (maxRepeat-- > 1);

        return decryptedMessage;
    }

    public static String getHashKey(String data, String hashAlgorithm, boolean asHex) {

        final byte[] hashSeedBytes = getHashKeyAsBytes(data, hashAlgorithm);

        String selected;
        if (asHex) {
            //convert the byte to hex format
            selected = new BigInteger(1, hashSeedBytes).toString(16);
            while (selected.length() < 32) {
                selected = "0" + selected;
            }

        } else {
            selected = new String(hashSeedBytes);
        }

        return selected;
    }

    public static String getHashKey(String seed) {

        return getHashKey(seed, DEFAULT_HASH_ALGORITHM, true);
    }

    /**
     * Returns a random string consisting of characters in the range of ASCII {32...127}
     *
     * @param size length of the desired string
     * @return String
     */
    public static String generateRandomString(int size) {
        // nextInt(96) yields 0 to 95, so the characters fall in 32 to 127 inclusive; for example,
        // 0 gives a space and 95 gives 127.
        Random random = new SecureRandom();
        StringBuilder seed = new StringBuilder();
        for (int a = 0; a < size; a++) {
            seed.append((char) (random.nextInt(96) + 32));
        }
        return seed.toString();
    }

    /**
     * Generates a random string of {@value #SYMMETRIC_KEY_SEED_DFAULT_SIZE} characters.
     */
    public static String generateRandomString() {

        // Each call draws fresh random characters, 48 by default.
        return generateRandomString(SYMMETRIC_KEY_SEED_DFAULT_SIZE);
    }

    private static byte[] getHashKeyAsBytes(String data, String hashAlgorithm) {
        try {

            // Calculate the hash
            final MessageDigest messageDigest = MessageDigest.getInstance(hashAlgorithm);
            // Hashing UTF-8 bytes makes the digest independent of the platform default charset.
            messageDigest.update(data.getBytes(BASE_64_DEFAULT_ENCODING));
            return messageDigest.digest();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
