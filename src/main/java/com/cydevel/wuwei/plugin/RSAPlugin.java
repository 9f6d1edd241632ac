/*
 * Answers "generate_key" on the "rsa" channel with a fresh 2048-bit RSA key pair for every call;
 * nothing is cached. The reply is a map whose publicKey and privateKey hold each key's encoded
 * form in Base64. Other methods get no reply.
 */
package com.cydevel.wuwei.plugin;

import android.util.Base64;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

/** Channel "rsa": a new RSA key pair, each key in Base64. */
public class RSAPlugin implements FlutterPlugin {
    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
        new MethodChannel(binding.getBinaryMessenger(), "rsa").setMethodCallHandler((methodCall, result) -> {
            if (methodCall.method.equals("generate_key")) {
                try {
                    KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                    generator.initialize(2048);
                    KeyPair keyPair = generator.generateKeyPair();
                    HashMap<String, Object> map = new HashMap<>();
                    // getEncoded gives X.509 for the public key and PKCS#8 for the private key.
                    // These are the specs MainActivityTest decodes them with. NO_WRAP keeps each
                    // key on one line with no line breaks.
                    map.put("publicKey", Base64.encodeToString(keyPair.getPublic().getEncoded(), Base64.NO_WRAP));
                    map.put("privateKey", Base64.encodeToString(keyPair.getPrivate().getEncoded(), Base64.NO_WRAP));
                    result.success(map);
                } catch (NoSuchAlgorithmException e) {
                    // This is reached only if the platform has no RSA provider. The error code is
                    // the channel name, and there are no details.
                    result.error("rsa", e.getMessage(), null);
                }
            }
        });
    }
}
