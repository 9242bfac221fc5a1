package app.ui;

import android.util.Pair;

/**
 * Reads a merchant QR payload in the EMV QR layout: a run of elements, each a two-digit tag, a
 * two-digit length and that many characters of value. The value of tag N goes to field N of an
 * ApplicationForm; tags without such a field are skipped.
 */
final class QrParser {

    private QrParser() {
    }

    /**
     * first is true when the whole text splits into elements; second then holds the form.
     */
    static Pair<Boolean, ApplicationForm> parse(String text) {
        ApplicationForm form = new ApplicationForm();
        int pos = 0;
        try {
            while (pos < text.length()) {
                int tag = Integer.parseInt(text.substring(pos, pos + 2));
                int length = Integer.parseInt(text.substring(pos + 2, pos + 4));
                String value = text.substring(pos + 4, pos + 4 + length);
                pos += 4 + length;
                try {
                    ApplicationForm.class.getMethod("setField" + tag, String.class).invoke(form, value);
                } catch (NoSuchMethodException e) {
                    // no field for this tag
                }
            }
        } catch (Exception e) {
            return new Pair<Boolean, ApplicationForm>(false, null);
        }
        return new Pair<Boolean, ApplicationForm>(true, form);
    }

    /**
     * The last element must be the checksum (tag 63, length 04): CRC-16/CCITT (start 0xFFFF,
     * polynomial 0x1021) of everything before its four hex digits.
     */
    static boolean isValid(String text) {
        if (text.length() < 8 || !text.startsWith("6304", text.length() - 8)) {
            return false;
        }
        int crc = 0xFFFF;
        String data = text.substring(0, text.length() - 4);
        for (int i = 0; i < data.length(); i++) {
            crc ^= (data.charAt(i) & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? ((crc << 1) ^ 0x1021) & 0xFFFF : (crc << 1) & 0xFFFF;
            }
        }
        return String.format("%04X", crc).equalsIgnoreCase(text.substring(text.length() - 4));
    }
}
