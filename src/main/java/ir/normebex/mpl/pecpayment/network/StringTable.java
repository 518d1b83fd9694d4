/*
 * Builds six interned strings when an instance is constructed, by decoding consecutive slices of
 * one static character table with a per-slice key and a fixed long seed. The static counters
 * cursor and icount are rewritten by every decode call, so that state is shared by all instances
 * and callers.
 */
package ir.normebex.mpl.pecpayment.network;

public final class StringTable {

    private String se;
    private String ses;
    private String sen;
    private String sess;
    private String fifthValue;
    private String sixthValue;
    private static int cursor;
    private static int icount = 1;
    private static char[] encoded = { };
    private static long seed = 8975438121073416789L;

    // Decodes count characters of the encoded table starting at offset, using key and the seed.
    private static String decode(int offset, int count, char key) {
        int state = icount + 23;
        cursor = state % 128;
        int parity = state % 2;
        char[] cArr = new char[count];
        int next = cursor + 91;
        icount = next % 128;
        if ((next % 2 == 0 ? 0 : 1) == 0) {
            int length = ((Object[]) null).length;
        }
        int index = 0;
        while (index < count) {
            int step = cursor + 119;
            icount = step % 128;
            if ((step % 2 == 0 ? 1 : 0) != 0) {
                cArr[index] = (char) (int) (encoded[offset ^ index] / (index - seed) - key);
                index += 47;
                continue;
            }
            // The table entry is XORed with index times seed and with the key, and casting to char
            // keeps only the low 16 bits.
            cArr[index] = (char) (int) (encoded[offset + index] ^ index * seed ^ key);
            index++;
        }
        return new String(cArr);
    }

    public StringTable() {
        // Slices are contiguous, since each offset is the previous offset plus its count: 0+43=43,
        // 43+45=88, and so on up to 207+38=245 characters.
        this.se = decode(0, 43, '㏳').intern();
        this.ses = decode(43, 45, '⯽').intern();
        this.sen = decode(88, 39, '老').intern();
        this.sess = decode(127, 41, '藡').intern();
        this.fifthValue = decode(168, 39, '뺮').intern();
        this.sixthValue = decode(207, 38, '᪠').intern();
    }

}
