package com.trilead.ssh2.crypto;

/** Stand-in for the SSH library fork's Base64 helper: only the encoder HttpProxyConnection calls. */
public class Base64 {
    public static char[] encode(byte[] content) {
        return java.util.Base64.getEncoder().encodeToString(content).toCharArray();
    }
}
