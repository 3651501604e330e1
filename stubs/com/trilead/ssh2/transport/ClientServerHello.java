package com.trilead.ssh2.transport;

import java.io.IOException;
import java.io.InputStream;

/** Stand-in for the SSH library fork's line reader that HttpProxyConnection calls on proxy answers. */
public class ClientServerHello {
    /** Reads one line ended by CR LF into the buffer and returns its length without the CR LF. */
    public static int readLineRN(InputStream is, byte[] buffer) throws IOException {
        int pos = 0;
        boolean needLF = false;
        while (true) {
            int c = is.read();
            if (c == -1)
                throw new IOException("Premature connection close");
            if (pos >= buffer.length)
                throw new IOException("The line is too long");
            buffer[pos++] = (byte) c;
            if (needLF) {
                if (c != '\n')
                    throw new IOException("Malformed line, CR not followed by LF");
                return pos - 2;
            }
            if (c == '\r')
                needLF = true;
        }
    }
}
