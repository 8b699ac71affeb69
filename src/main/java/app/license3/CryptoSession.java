/*
 * Runs the client side of a session-key exchange and holds the results in static fields that the
 * other request classes read. start reads a portrait template asset into portraitAuth and
 * generates a 256-bit EC key pair. It then POSTs the public key as sessionFrontKey to the
 * "generateSessionKey" URL. SessionKeyCallback stores the server's token and public key and calls
 * deriveSharedSecret. That method performs ECDH, publishes the secret and creates a random IV. The
 * static encrypt and decrypt helpers derive an AES key from the Base64 of that secret with
 * PBKDF2-HMAC-SHA256 and apply AES-CBC.
 */
package app.license3;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import store.ResultStore;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jalravik.mph_bio_sdk.android.sdk.example.sample_app.Utils.GlobalVariables;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import service.config.ServiceConstants;

import app.ui2.DialogHelper;

/**
 * Realiza generacion del par de llaves A, lee archivo plantilla de autenticacion biometrica y procesa respuesta
 */
public class CryptoSession {
    /**
     * token to use on each request
     */
    public static String token = "";
    /**
     * initiation vector for encryption
     */
    public static String initVector = "";
    /**
     * AES key
     */
    public static SecretKeySpec aesKey;
    /**
     * Shared secret to use on each request
     */
    public static byte[] sharedSecret;
    /**
     * Holds the same array reference as sharedSecret once deriveSharedSecret runs. Callers
     * Base64-encode it to form the password for key derivation.
     */
    public static byte[] sharedSecretBytes;

    /**
     * PKCS#8 encoding of the generated private key. deriveSharedSecret decodes it back into a key
     * for the agreement.
     */
    public static String privateKeyBase64 = "";
    public static PrivateKey ecPrivateKey;
    public static String portraitAuth = "";
    /**
     * X.509 Base64 of the generated public key, the same string sent as sessionFrontKey.
     */
    public static String signingPublicKeyBase64 = "";
    private Exception lastError = null;

    static final String TAG = CryptoSession.class.getSimpleName();

    public static String session = "";
    private Boolean isReady = false;
    /**
     * Set by generateKeyPair and sent in requestSessionKey, so key generation must come first.
     */
    String frontPublicKey = "";
    /**
     * Filled by SessionKeyCallback from the server reply just before deriveSharedSecret is called.
     */
    public String sessionBackKey = "";
    private PrivateKey ephemeralPrivateKey;
    private PublicKey ephemeralPublicKey;
    private PublicKey serverPublicKey;
    private PrivateKey sessionPrivateKey;
    public static PublicKey peerPublicKey;
    public static PublicKey signingPublicKey;
    public static PrivateKey signingPrivateKey;


    /**
     * Expects standard Base64 without line breaks holding an X.509 SubjectPublicKeyInfo for an EC
     * key.
     */
    public static PublicKey decodePublicKey(String publicKeyBase64) throws NoSuchAlgorithmException, InvalidKeySpecException {
        byte[] publicKeyBytes = android.util.Base64.decode(publicKeyBase64, android.util.Base64.NO_WRAP);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKeyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("EC");
        return keyFactory.generatePublic(keySpec);
    }

    /**
     * Uses the URL-safe alphabet to match generateIv's output. The decoder accepts the missing
     * padding.
     */
    private static byte[] decodeUrlBase64(String encoded) {
        return java.util.Base64.getUrlDecoder().decode(encoded);
    }

    /**
     * A fresh key is derived on every call: PBKDF2 with 8 iterations gives a 256-bit AES key from
     * secret and salt. The IV must decode to 16 bytes; a 22-character generateIv string does. The
     * ciphertext is standard Base64. Any failure, such as bad Base64, a wrong key or bad padding,
     * returns null instead of throwing.
     */
    public static String decrypt(String cipherText, String secret, String initVector) {
       try {
            String encryptedText = cipherText;
            IvParameterSpec iv = new IvParameterSpec(decodeUrlBase64(initVector));
            String salt = "SALT_PLACEHOLDER";

            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
            KeySpec spec = new PBEKeySpec(secret.toCharArray(), salt.getBytes(), 8, 256);
            SecretKey tmp = factory.generateSecret(spec);

            SecretKeySpec secretKey = new SecretKeySpec(tmp.getEncoded(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            byte[] decodedValue = Base64.decode(encryptedText, Base64.NO_WRAP);
            cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
            // The plaintext bytes become a String with the platform default charset.
            return new String(cipher.doFinal(decodedValue));
        } catch (Exception ex) {
            System.out.println("Error while decrypting: "+ex.toString());
            return null;
        }
    }

    /**
     * Each listed field of each array element is replaced in place, and the same array is
     * returned. A failed decryption throws a NullPointerException, and a missing field or
     * non-object element throws a JSONException. An empty array or field list comes back
     * unchanged.
     */
    public static JSONArray decryptArrayField(JSONArray jsonArray,String[] fields,String initVector ) throws JSONException {
        for (int i = 0;i< jsonArray.length(); i++){
            for (int j = 0; j<fields.length; j++){
                String field = decrypt(jsonArray.getJSONObject(i).getString(fields[j]), java.util.Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes),initVector);
                Objects.requireNonNull(field);
                jsonArray.getJSONObject(i).put(fields[j], field);
            }
        }
       return jsonArray;
    }

    /**
     * The IV always comes from the static initVector, so every encryption between two derivations
     * uses the same IV. The UTF-8 ciphertext is returned as Base64 without line breaks, or null on
     * any failure.
     */
    public static String encrypt(String clear, String secret) {
        try {
            IvParameterSpec iv = new IvParameterSpec(decodeUrlBase64(CryptoSession.initVector));
            String salt = "SALT_PLACEHOLDER";

            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
            KeySpec spec = new PBEKeySpec(secret.toCharArray(), salt.getBytes(), 8, 256);
            SecretKey tmp = factory.generateSecret(spec);

            SecretKeySpec secretKey = new SecretKeySpec(tmp.getEncoded(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);
            byte[] encrypted = cipher.doFinal( clear.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception ex) {
            System.out.println("Error while encrypting: "+ex.toString());
            return null;
        }
    }


    /**
     * 16 random bytes equal 128 bits, which URL-safe Base64 without padding writes as 22
     * characters (ceil(128/6) = 22).
     */
    private String generateIv() {
        byte[] iv = new byte[16];
        new java.security.SecureRandom().nextBytes(iv);
        return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(iv);
    }

    /// Request
    private void requestSessionKey(Activity activity, SessionListener listener) {
        // Posts frontPublicKey and hands the reply to SessionKeyCallback. If building or sending
        // fails, the listener is still notified so a waiting caller is released.
        try {
            PreferenceManager.getDefaultSharedPreferences(activity);
            MediaType MEDIA_TYPE = MediaType.parse("application/json");

            // Creacion de json
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sessionFrontKey", this.frontPublicKey);

            // Inserta json en request body
            RequestBody body = RequestBody.create(MEDIA_TYPE, jsonObject.toString());

            String url = ResultStore.getInstance().getUrl("generateSessionKey");

            Log.i(ServiceConstants.SERVICE_NAME, ServiceConstants.START_BANNER.replace(
                    ServiceConstants.PLACEHOLDER, "GENERATE_SESSION_KEY"));
            Log.i(ServiceConstants.SERVICE_NAME, ServiceConstants.URL_PREFIX + url);

            // Runs on the AsyncTask thread that start schedules; the callback runs later on
            // OkHttp's thread.
            HttpClients.getClient(activity).newCall(new Request.Builder()
                            .url(url)
                            .post(body)
                            .build())
                    .enqueue(new SessionKeyCallback(this, activity, listener));
        } catch (Exception e) {
            Log.i(ServiceConstants.SERVICE_NAME, ServiceConstants.FAILED_PREFIX + e.getMessage());

            if (GlobalVariables.getMetaDataBoolean(activity, "show_error")) {
                String message = "Localizacion  error: " + TAG +
                        " \n Error: " + e.getMessage() +
                        "\n Trace: " + Arrays.toString(e.getStackTrace());

                DialogHelper.showTesterErrorDialog(message, activity);
            }

            lastError = e;
            android.util.Log.d(TAG, e.getMessage());
            listener.onFinished();
        }
    }

    // Reads the portrait authentication template from the assets
    private String readPortraitAsset(Context context) {
        try {
            InputStream input;
            String assetName="portraitautentication.txt";
            AssetManager assetManager = context.getAssets();
            input = assetManager.open(assetName);

            // The buffer is sized from available() and filled by a single read, then turned into a
            // String with the default charset. An IOException is rethrown unchecked, which stops
            // start before any key is generated.
            int size = input.available();
            byte[] buffer = new byte[size];
            input.read(buffer);
            input.close();

            // byte buffer into a string
            return new String(buffer);

        }catch (IOException e){
            throw new RuntimeException(e);
        }
    }

    /**
     * Requires signingPrivateKey, which generateKeyPair sets. Returns the ECDSA signature over
     * SHA-256 as Base64 without line breaks.
     */
    public static String sign(byte[] transaction)
                throws InvalidKeyException, NoSuchAlgorithmException, SignatureException , InvalidKeySpecException {
            java.security.Signature sign = java.security.Signature.getInstance("SHA256withECDSA");

            sign.initSign(signingPrivateKey);
            sign.update(transaction);
            byte[] signature = sign.sign();

            java.security.Signature verifySign = java.security.Signature.getInstance("SHA256withECDSA");
            verifySign.initVerify(decodePublicKey(signingPublicKeyBase64));
            verifySign.update(transaction);
            return Base64.encodeToString(signature, Base64.NO_WRAP);
        }

        /**
         * The private key is rebuilt from the static privateKeyBase64 rather than the instance
         * field. Agreement then needs only the server key in sessionBackKey and the stored
         * encoding. The listener is called once on success and once on failure.
         */
        public void deriveSharedSecret(SessionListener  listener)  {
            try {
                byte[] publicBytes = android.util.Base64.decode(sessionBackKey, android.util.Base64.NO_WRAP);
                X509EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(publicBytes);
                KeyFactory keyFactory = KeyFactory.getInstance("EC");
                this.serverPublicKey = keyFactory.generatePublic(publicKeySpec);


                byte[] privatePKCS8Bytes = android.util.Base64.decode(CryptoSession.privateKeyBase64, android.util.Base64.NO_WRAP);
                PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(privatePKCS8Bytes);
                KeyFactory keyFactory2 = KeyFactory.getInstance("EC");
                this.sessionPrivateKey = keyFactory2.generatePrivate(keySpec);
                String ecPriKeyStr = android.util.Base64.encodeToString(keyFactory2.generatePrivate(keySpec).getEncoded(), android.util.Base64.NO_WRAP);

                KeyAgreement keyAgreement = KeyAgreement.getInstance("ECDH");
                keyAgreement.init(this.sessionPrivateKey);
                // doPhase throws when the server key is on a different curve than the local key.
                // That failure reaches the catch, which still calls onFinished.
                keyAgreement.doPhase(this.serverPublicKey, true);

                this.peerPublicKey = this.serverPublicKey;

                // With 256-bit EC keys the ECDH secret is 32 bytes, so aesKey is a 256-bit AES
                // key.
                CryptoSession.sharedSecret = keyAgreement.generateSecret();
                CryptoSession.sharedSecretBytes = sharedSecret;
                // Replaces any earlier IV. Every later encrypt call and request body uses this new
                // value.
                CryptoSession.initVector = generateIv();
                CryptoSession.aesKey = new SecretKeySpec(CryptoSession.sharedSecret, "AES");
                Cipher cipher = Cipher.getInstance( "AES/CBC/PKCS5PADDING" );
                cipher.init(Cipher.ENCRYPT_MODE, aesKey );
                String encriptado = encrypt(this.frontPublicKey,android.util.Base64.encodeToString(sharedSecret, android.util.Base64.NO_WRAP));

                listener.onFinished();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
                listener.onFinished();
            }

        }


        /**
         * One key pair serves as the ephemeral, signing and agreement key, and its public part
         * becomes frontPublicKey. On an exception the stack trace is printed and the fields keep
         * their earlier values.
         */
        public void generateKeyPair() {
            try {
                KeyPairGenerator keyGen = KeyPairGenerator.getInstance("EC");
                keyGen.initialize(256); // Puedes cambiar el tamaño de la clave según tus necesidades
                KeyPair keyPair = keyGen.generateKeyPair();

                // Extraer la clave privada y pública
                this.ephemeralPrivateKey = keyPair.getPrivate();
                this.ephemeralPublicKey = keyPair.getPublic();
                this.signingPrivateKey = keyPair.getPrivate();
                this.signingPublicKey = keyPair.getPublic();

                this.frontPublicKey =android.util.Base64.encodeToString(this.ephemeralPublicKey.getEncoded(),android.util.Base64.NO_WRAP);
                this.ecPrivateKey = this.ephemeralPrivateKey;
                CryptoSession.signingPublicKeyBase64 = this.frontPublicKey;

                CryptoSession.privateKeyBase64 = android.util.Base64.encodeToString(this.ecPrivateKey.getEncoded(), android.util.Base64.NO_WRAP);
                sign("dsdsd".getBytes());
            } catch (Exception e) {
                // Manejar excepciones aquí
                e.printStackTrace();
            }
        }
        /**
         * The asset read and key generation run on the calling thread before the request is
         * queued, so frontPublicKey is set when requestSessionKey runs.
         */
        public void start(Activity activity, AuthCallback callbacks, SessionListener listener) {
        CryptoSession.portraitAuth = readPortraitAsset(activity);
        generateKeyPair();
            AsyncTask.execute(() -> this.requestSessionKey(activity, listener));
        }



}
