/*
 * Stand-in for Qiniu's upload service, which can't be had here; it runs on the stand-in backend's
 * server. token() makes an upload token as the backend signs one: accessKey:sign:policy, where
 * policy is the URL-safe base64 of a put policy (scope, deadline, forced saveKey, returnBody) and
 * sign is the URL-safe base64 of its HMAC-SHA1 under the backend's secret. upload() takes the
 * SDK's multipart form (token, file), checks the token's signature and deadline, keeps the file
 * under the policy's saveKey and answers the policy's returnBody with its variables filled. file() serves a
 * kept file, and its "?imageInfo" query the picture's size.
 */
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Signs put-policy upload tokens with a secret drawn fresh each run, checks them on form uploads,
 * keeps the files in one in-memory map keyed by content hash, and reports picture sizes.
 */
public class Uploads {

    static final String ACCESS_KEY = "stand-in";
    private static final byte[] SECRET = new SecureRandom().generateSeed(20);
    private static final int BLOCK = 4 * 1024 * 1024;

    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final String base;

    Uploads(String base) {
        this.base = base;
    }

    /** A token for the bucket that lives for an hour; the upload answers key, hash, url and size. */
    public String token(String bucket) {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", bucket);
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        policy.addProperty("saveKey", "$(etag)");
        policy.addProperty("forceSaveKey", true);
        policy.addProperty("returnBody", "{\"key\":\"$(key)\",\"hash\":\"$(etag)\",\"url\":\"" + base
                + "/files/$(key)\",\"width\":$(imageInfo.width),\"height\":$(imageInfo.height),\"fsize\":$(fsize)}");
        String encoded = base64(policy.toString().getBytes(StandardCharsets.UTF_8));
        return ACCESS_KEY + ":" + base64(sign(encoded)) + ":" + encoded;
    }

    /** The SDK's form upload: answers the return body, or an error with Qiniu's status. */
    JsonObject upload(Map<String, byte[]> form) {
        String token = text(form.get("token"));
        String[] parts = token == null ? new String[0] : token.split(":");
        if (parts.length != 3 || !parts[0].equals(ACCESS_KEY)
                || !MessageDigest.isEqual(base64(sign(parts[2])).getBytes(StandardCharsets.UTF_8), parts[1].getBytes(StandardCharsets.UTF_8))) {
            throw new ApiError(401, 401, "bad token");
        }
        // Only the access key, signature and deadline are checked, and the policy's scope is never
        // read, so every bucket shares one file map, unlike Qiniu, which keeps each upload in the
        // bucket its scope names.
        JsonObject policy = new JsonParser().parse(new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8)).getAsJsonObject();
        if (policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000) {
            throw new ApiError(401, 401, "token out of date");
        }
        byte[] file = form.get("file");
        if (file == null) {
            throw new ApiError(400, 400, "file is empty");
        }
        Map<String, String> vars = new LinkedHashMap<>();
        vars.put("etag", etag(file));
        vars.put("fsize", String.valueOf(file.length));
        int[] size = size(file);
        vars.put("imageInfo.width", String.valueOf(size[0]));
        vars.put("imageInfo.height", String.valueOf(size[1]));
        // The policy forces its saveKey, so the key the form names is not used.
        String key = fill(policy.get("saveKey").getAsString(), vars);
        vars.put("key", key);
        files.put(key, file);
        return new JsonParser().parse(fill(policy.get("returnBody").getAsString(), vars)).getAsJsonObject();
    }

    /** A kept file, or null. */
    byte[] file(String key) {
        return files.get(key);
    }

    /** The "imageInfo" answer for a kept picture. */
    JsonObject imageInfo(byte[] file) {
        int[] size = size(file);
        // Only width, height and size are given, unlike Qiniu's imageInfo, which also names the
        // picture's format and colour model.
        JsonObject info = new JsonObject();
        info.addProperty("width", size[0]);
        info.addProperty("height", size[1]);
        info.addProperty("size", file.length);
        return info;
    }

    private static String fill(String template, Map<String, String> vars) {
        for (Map.Entry<String, String> e : vars.entrySet()) {
            template = template.replace("$(" + e.getKey() + ")", e.getValue());
        }
        return template;
    }

    /** Width and height of a picture, 0 and 0 for any other file. */
    private static int[] size(byte[] file) {
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(file));
            return image == null ? new int[2] : new int[]{image.getWidth(), image.getHeight()};
        } catch (Exception e) {
            return new int[2];
        }
    }

    /** Qiniu's hash: 0x16 and the SHA-1 of a file of one block, else 0x96 and the SHA-1 of its blocks' SHA-1s. */
    static String etag(byte[] file) {
        try {
            MessageDigest all = MessageDigest.getInstance("SHA-1");
            int blocks = 0;
            byte[] last = null;
            for (int at = 0; at < file.length || blocks == 0; at += BLOCK, blocks++) {
                MessageDigest one = MessageDigest.getInstance("SHA-1");
                one.update(file, at, Math.min(BLOCK, file.length - at));
                last = one.digest();
                all.update(last);
            }
            byte[] sum = blocks == 1 ? last : all.digest();
            byte[] out = new byte[21];
            out[0] = (byte) (blocks == 1 ? 0x16 : 0x96);
            System.arraycopy(sum, 0, out, 1, 20);
            return base64(out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] sign(String encodedPolicy) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET, "HmacSHA1"));
            return mac.doFinal(encodedPolicy.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(byte[] data) {
        return Base64.getUrlEncoder().encodeToString(data);
    }

    private static String text(byte[] value) {
        return value == null ? null : new String(value, StandardCharsets.UTF_8);
    }
}
