package io.codec;

public final class StringTableDecoder {

    private static final String charChunks[] = { "" };
    private static final String offsetChunks[] = {
        "",
        "",
        ""
    };
    private static final String indexChunks[] = { "" };

    // Entry offsets are 32-bit values stored as two chars each in offsetChunks;
    // an entry's chars are looked up through indexChunks into charChunks.
    public static String decodeString( int id ){
        int chunk = id / 4096;
        int next = id + 1;
        id %= 4096;

        int nextChunk = next / 4096;
        next %= 4096;
        // The tables hold no entry for this id: answer the empty string.
        if (2 * next + 1 >= offsetChunks[nextChunk].length()) return "";

        int start = (offsetChunks[chunk].charAt(2 * id) & 0xffff)
            | ((offsetChunks[chunk].charAt(2 * id + 1) & 0xffff) << 16);

        int end = (offsetChunks[nextChunk].charAt(2 * next) & 0xffff)
            | ((offsetChunks[nextChunk].charAt(2 * next + 1) & 0xffff) << 16);
        int length = end - start;
        char chars[] = new char[length];

        for( int n = 0; n < length; n++ ){
            int pos = start + n;
            int posChunk = pos / 8192;
            pos %= 8192;
            int code = indexChunks[posChunk].charAt(pos) & 0xffff;
            int charChunk = code / 8192;
            code %= 8192;
            chars[n] = charChunks[charChunk].charAt(code);
        }
        return new String(chars);
    }
}
