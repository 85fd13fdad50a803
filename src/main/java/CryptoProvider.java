/*
 * Provider extends Properties, so each put in this class stores one key and one value in the
 * provider's own hash table. A later put with an equal key replaces the earlier value, which is
 * why the order of the puts matters wherever two composed keys could end up as the same text.
 */
import java.security.Provider;

/**
 * Declared final, so no subclass can reorder or add to the three registration passes the
 * constructor runs. Every mapping is written through Provider.put during construction, and every
 * key and value is read from the static string table at the bottom of the class or is joined from
 * pieces of it.
 */
public final class CryptoProvider extends Provider implements ProviderAliasSource {
    /**
     * Read only by the constructor, as the description handed to the Provider super constructor.
     * Each instance takes the value the field holds when that instance is built, so a value stored
     * later does not reach providers that already exist.
     */
    private static String providerInfo;
    /**
     * Public and not final, so any code can change it before a provider is created. Each new
     * CryptoProvider takes the value held at that moment as its provider name, and instances built
     * earlier keep the name they were given.
     */
    public static String providerName = "";
    public static int counter;

    /**
     * Calling this constructor first triggers class initialization, and that runs every static
     * initializer in textual order, including the one that fills encodedStrings. The table is
     * therefore complete before any registration method indexes into it, even though it is
     * declared after them.
     */
    public CryptoProvider() {
        // The super call has to come first in Java, so the name, the version 1.0 and the
        // description are fixed before any entry is put into the property table.
        super(providerName, 1.0, providerInfo);
        // Cipher-side entries go in first. If a key built here equals one built in a later pass,
        // the later pass's value replaces it, so moving this call changes which value survives
        // such a collision.
        registerCipherAliases();
        // Digest-side entries come second. Some of their values are the same table entries the
        // first pass used as base names, but nothing here reads back what the first pass stored,
        // so this call depends only on the table and not on earlier puts.
        registerDigestAliases();
        // Key-side entries come last. Their values win any key collision with the two earlier
        // passes.
        registerKeyAliases();
    }

    /**
     * Returns a new array from toCharArray. Only an array of one character is changed: that
     * character is XORed with 24. Empty and longer strings pass through unchanged.
     */
    private static char[] toXorChars(String s) {
        // toCharArray always allocates a fresh array, so decodeStrings can overwrite it in place
        // without touching the string literal it came from.
        char[] chars = s.toCharArray();
        // Only a one-character string gets this extra step. Together with the index-0 key value 52
        // in decodeStrings, the net effect on that single character is c ^ 24 ^ 52, which is c ^
        // 44. For example, a character with code 100 ends up as 100 ^ 44 = 72.
        if (chars.length == 1) {
            // The compound ^= narrows the int result back to char on its own. Both operands fit in
            // 16 bits, so nothing is lost in that narrowing.
            chars[0] ^= 24;
        }
        // Returns the same array it modified, not a copy. That array is passed straight into
        // decodeStrings, which changes it again.
        return chars;
    }

    // XOR-decodes the characters in place with a repeating five-value key.
    private static String decodeStrings(final char[] chars) {
        // Each position is transformed on its own, so the length of the output always equals the
        // length of the input.
        for (int i = 0; i < chars.length; ++i) {
            // The five key values repeat every five characters. The pattern restarts at position
            // 5, 10 and so on, and is independent of the string's content.
            final char[] xorKey = new char[] { 52, 86, 45, 22, 24 };
            // i % 5 walks the key in a cycle. For example, position 7 uses xorKey[2] = 45, so a
            // character with code 100 there becomes 100 ^ 45 = 73.
            final char xor = xorKey[i % 5];
            // XOR is its own inverse, so running the same key at the same positions over the
            // output restores the input. The cast is required because char ^ char is an int in
            // Java.
            chars[i] = (char)(chars[i] ^ xor);
        }
        // intern returns the JVM's pooled instance for the text. Table entries that decode to
        // equal text therefore share one String object. Provider lookups still compare keys with
        // equals and hashCode, so interning saves memory but does not change which entry a lookup
        // finds.
        return new String(chars).intern();
    }

    /**
     * First pass. Plain pairs are taken verbatim from the table, then base names are expanded into
     * groups by registerAlgorithmAliases, optionally with alias pairs from registerAliasPair, and
     * four more plain pairs close the pass. Only the indexes chosen here decide what gets
     * registered. The strings themselves live entirely in the table.
     */
    private void registerCipherAliases() {
        // Key and value both come straight from table entries. Changing an index here changes only
        // this one mapping, unless the new key's text equals a key written somewhere else, in
        // which case whichever put runs later wins.
        this.put(encodedStrings[849], encodedStrings[853]);
        this.put(encodedStrings[830], encodedStrings[789]);
        this.put(encodedStrings[840], encodedStrings[843]);
        this.put(encodedStrings[845], encodedStrings[879]);
        this.put(encodedStrings[788], encodedStrings[856]);
        this.put(encodedStrings[857], encodedStrings[871]);
        this.put(encodedStrings[870], encodedStrings[841]);
        this.put(encodedStrings[860], encodedStrings[777]);
        // Entry 854 serves as the value for two keys in this pass, so looking up either key
        // returns the same string.
        this.put(encodedStrings[815], encodedStrings[854]);
        this.put(encodedStrings[864], encodedStrings[872]);
        this.put(encodedStrings[876], encodedStrings[824]);
        this.put(encodedStrings[786], encodedStrings[832]);
        this.put(encodedStrings[835], encodedStrings[820]);
        // These three keys all map to entry 844, so a lookup by any of them yields the same value.
        // Changing 844 here means changing it on all three lines to keep them in step.
        this.put(encodedStrings[782], encodedStrings[844]);
        this.put(encodedStrings[794], encodedStrings[844]);
        this.put(encodedStrings[829], encodedStrings[844]);
        // Shares entry 854 as its value with an earlier key in this pass.
        this.put(encodedStrings[800], encodedStrings[854]);
        this.put(encodedStrings[868], encodedStrings[877]);
        this.put(encodedStrings[795], encodedStrings[851]);
        this.put(encodedStrings[878], encodedStrings[778]);
        this.put(encodedStrings[821], encodedStrings[792]);
        this.put(encodedStrings[861], encodedStrings[858]);
        this.put(encodedStrings[818], encodedStrings[790]);
        this.put(encodedStrings[881], encodedStrings[816]);
        this.put(encodedStrings[869], encodedStrings[779]);
        this.put(encodedStrings[834], encodedStrings[836]);
        this.put(encodedStrings[880], encodedStrings[855]);
        this.put(encodedStrings[823], encodedStrings[783]);
        this.put(encodedStrings[808], encodedStrings[817]);
        this.put(encodedStrings[805], encodedStrings[784]);
        this.put(encodedStrings[848], encodedStrings[852]);
        this.put(encodedStrings[791], encodedStrings[866]);
        this.put(encodedStrings[826], encodedStrings[867]);
        this.put(encodedStrings[813], encodedStrings[780]);
        this.put(encodedStrings[811], encodedStrings[837]);
        // These two keys both map to entry 806.
        this.put(encodedStrings[793], encodedStrings[806]);
        this.put(encodedStrings[812], encodedStrings[806]);
        this.put(encodedStrings[859], encodedStrings[797]);
        this.put(encodedStrings[807], encodedStrings[838]);
        // From here on, each base name gets a six-entry group. The base names are entries 17, 8,
        // 44, 798, 95, 178, 156, 211, 7, 0 and 831. Several of them reappear as values in
        // registerDigestAliases and as names passed to registerKeyAlgorithm, so swapping one of
        // these indexes also changes what those later entries line up with.
        this.registerAlgorithmAliases(encodedStrings[17], encodedStrings[819], encodedStrings[873]);
        // Like base 17, base 8 gets its group but no alias pair.
        this.registerAlgorithmAliases(encodedStrings[8], encodedStrings[802], encodedStrings[809]);
        this.registerAlgorithmAliases(encodedStrings[44], encodedStrings[785], encodedStrings[874]);
        // registerAliasPair has to receive the same base name as the group call just above. Both
        // methods put entry 221 in front of it, so the pair's values equal the composed name under
        // which the group registered its first class entry.
        this.registerAliasPair(encodedStrings[44], MacAliasIds.first);
        this.registerAlgorithmAliases(encodedStrings[798], encodedStrings[825], encodedStrings[828]);
        // Base 798 gets two alias pairs, one for each id. That gives four keys (prefixes 232 and
        // 231 with each id), and all four resolve to the single composed name built from entry 221
        // and base 798.
        this.registerAliasPair(encodedStrings[798], AlgorithmIds.macFirst);
        this.registerAliasPair(encodedStrings[798], MacAliasIds.second);
        // Bases 95, 178, 156 and 211 each get a group and one pair. The same four entries are
        // passed as names to registerKeyAlgorithm in the third pass.
        this.registerAlgorithmAliases(encodedStrings[95], encodedStrings[810], encodedStrings[801]);
        this.registerAliasPair(encodedStrings[95], AlgorithmIds.macSecond);
        this.registerAlgorithmAliases(encodedStrings[178], encodedStrings[827], encodedStrings[781]);
        this.registerAliasPair(encodedStrings[178], AlgorithmIds.macThird);
        this.registerAlgorithmAliases(encodedStrings[156], encodedStrings[833], encodedStrings[846]);
        this.registerAliasPair(encodedStrings[156], AlgorithmIds.macFourth);
        this.registerAlgorithmAliases(encodedStrings[211], encodedStrings[850], encodedStrings[787]);
        this.registerAliasPair(encodedStrings[211], AlgorithmIds.macFifth);
        // Base 7 is registered with no alias pair, like bases 17 and 8.
        this.registerAlgorithmAliases(encodedStrings[7], encodedStrings[875], encodedStrings[863]);
        this.registerAlgorithmAliases(encodedStrings[0], encodedStrings[847], encodedStrings[865]);
        this.registerAliasPair(encodedStrings[0], MacAliasIds.fourth);
        // Base 831 is the only base name taken from the high end of the table. It is not used as a
        // value in the digest pass.
        this.registerAlgorithmAliases(encodedStrings[831], encodedStrings[822], encodedStrings[862]);
        this.registerAliasPair(encodedStrings[831], MacAliasIds.third);
        // Two keys map to entry 796, the last shared value in this pass.
        this.put(encodedStrings[804], encodedStrings[796]);
        this.put(encodedStrings[803], encodedStrings[796]);
        // The last two plain pairs each have their own value, not shared with any other key in
        // this pass.
        this.put(encodedStrings[799], encodedStrings[814]);
        this.put(encodedStrings[839], encodedStrings[842]);
    }

    /**
     * Writes six entries for one base name. Two keys end in the composed name and map to the
     * second and third arguments. Four keys end in the plain base name and map back to the
     * composed name, so each of those four leads to the same place as the first two.
     */
    private void registerAlgorithmAliases(final String baseName, final String cipherClass, final String paramGen) {
        // The composed name is entry 221 followed by the base name. For base name B and entry 221
        // written as P, it is P then B, and the same text is rebuilt in registerAliasPair.
        final String oid = (new StringBuilder()).append(encodedStrings[221]).append(baseName).toString();
        // The key is entry 220 followed by the composed name, so with 220 written as Q the key
        // reads Q, P, B. The value is the second argument, stored as given.
        this.put((new StringBuilder()).append(encodedStrings[220]).append(oid).toString(), cipherClass);
        // The four base-name keys differ only in their prefix entries (224, 223, 225 and 222).
        // They all store the same value, so even if two of those prefixes held equal text, the
        // replacing put would leave the result unchanged.
        this.put((new StringBuilder()).append(encodedStrings[224]).append(baseName).toString(), oid);
        this.put((new StringBuilder()).append(encodedStrings[223]).append(baseName).toString(), oid);
        // Entry 226 goes in front of the composed name, as entry 220 did two lines up, but the
        // value here is the third argument. The two prefixes must differ, otherwise this put
        // replaces the second-argument entry written earlier.
        this.put((new StringBuilder()).append(encodedStrings[226]).append(oid).toString(), paramGen);
        this.put((new StringBuilder()).append(encodedStrings[225]).append(baseName).toString(), oid);
        this.put((new StringBuilder()).append(encodedStrings[222]).append(baseName).toString(), oid);
    }

    /**
     * Adds exactly two keys, made from prefix entries 232 and 231 followed by the text of type.
     * Both point at the composed name for the base name, so they are only consistent if
     * registerAlgorithmAliases has been, or will be, called for the same base name.
     */
    private void registerAliasPair(final String baseName, final AlgorithmType type) {
        // Built exactly as the composed name is in registerAlgorithmAliases. If entry 221 were
        // replaced in only one of the two methods, these keys would point at a name that has no
        // class entry.
        final String stdName = (new StringBuilder()).append(encodedStrings[221]).append(baseName).toString();
        // StringBuilder.append(Object) goes through String.valueOf, so the key text is whatever
        // type's toString returns. Two different ids whose text matches would write the same key,
        // and the later value would win.
        this.put((new StringBuilder()).append(encodedStrings[232]).append(type).toString(), stdName);
        this.put((new StringBuilder()).append(encodedStrings[231]).append(type).toString(), stdName);
    }

    /**
     * Second pass. It writes plain pairs plus keys made of prefix entry 36 followed by an id from
     * a holder class. Values are shared heavily: entry 32 serves three keys, entries 20, 30, 4 and
     * 1 serve two each, and entry 38 serves three.
     */
    private void registerDigestAliases() {
        this.put(encodedStrings[29], encodedStrings[46]);
        // This key and the two after it all resolve to entry 32, so any of the three returns the
        // same value.
        this.put(encodedStrings[6], encodedStrings[32]);
        this.put(encodedStrings[2], encodedStrings[32]);
        // Entry 36 is the only prefix used in this pass. Each prefixed key here sits next to a
        // plain key with the same value, and both keys return the same value.
        this.put((new StringBuilder()).append(encodedStrings[36]).append(MiscIds.digestId).toString(), encodedStrings[32]);
        this.put(encodedStrings[23], encodedStrings[25]);
        // Entry 20 is paired with a plain key here and with a prefixed id on the next line.
        this.put(encodedStrings[15], encodedStrings[20]);
        this.put((new StringBuilder()).append(encodedStrings[36]).append(DigestSignatureIds.digestFourth).toString(), encodedStrings[20]);
        this.put(encodedStrings[43], encodedStrings[47]);
        // Entry 30 follows the same pattern: one plain key, then one key made of prefix 36 and an
        // id.
        this.put(encodedStrings[22], encodedStrings[30]);
        this.put((new StringBuilder()).append(encodedStrings[36]).append(DigestSignatureIds.digestFirst).toString(), encodedStrings[30]);
        this.put(encodedStrings[18], encodedStrings[14]);
        // Entry 4 is shared by this plain key and the prefixed id after it.
        this.put(encodedStrings[50], encodedStrings[4]);
        this.put((new StringBuilder()).append(encodedStrings[36]).append(DigestSignatureIds.digestSecond).toString(), encodedStrings[4]);
        this.put(encodedStrings[48], encodedStrings[21]);
        // Entry 1 is shared by this plain key and the prefixed id after it.
        this.put(encodedStrings[31], encodedStrings[1]);
        this.put((new StringBuilder()).append(encodedStrings[36]).append(DigestSignatureIds.digestThird).toString(), encodedStrings[1]);
        this.put(encodedStrings[5], encodedStrings[41]);
        // This value and those of the four similar prefixed keys below are entries 17, 8, 44, 7
        // and 0. These are the same entries registerCipherAliases passes as base names, so these
        // ids map to the base-name text of groups registered in the first pass.
        this.put((new StringBuilder()).append(encodedStrings[36]).append(AlgorithmIds.digestFirst).toString(), encodedStrings[17]);
        this.put(encodedStrings[42], encodedStrings[11]);
        // Maps its id to entry 8, the base name of the second group in the first pass.
        this.put((new StringBuilder()).append(encodedStrings[36]).append(AlgorithmIds.digestSecond).toString(), encodedStrings[8]);
        this.put(encodedStrings[27], encodedStrings[24]);
        // Maps its id to entry 44. That base also received an alias pair in the first pass.
        this.put((new StringBuilder()).append(encodedStrings[36]).append(AlgorithmIds.digestThird).toString(), encodedStrings[44]);
        this.put(encodedStrings[26], encodedStrings[19]);
        // Maps its id to entry 7, a first-pass base name that has no alias pair.
        this.put((new StringBuilder()).append(encodedStrings[36]).append(DigestIds.second).toString(), encodedStrings[7]);
        this.put(encodedStrings[39], encodedStrings[3]);
        // Maps its id to entry 0. That base received an alias pair in the first pass.
        this.put((new StringBuilder()).append(encodedStrings[36]).append(DigestIds.first).toString(), encodedStrings[0]);
        this.put(encodedStrings[49], encodedStrings[33]);
        // Entry 12 is not among the first pass's base names, so this prefixed id's value has no
        // matching group there.
        this.put((new StringBuilder()).append(encodedStrings[36]).append(DigestIds.third).toString(), encodedStrings[12]);
        this.put(encodedStrings[35], encodedStrings[13]);
        this.put(encodedStrings[10], encodedStrings[34]);
        this.put(encodedStrings[40], encodedStrings[9]);
        this.put(encodedStrings[37], encodedStrings[28]);
        // The pass ends with three keys sharing entry 38: two plain keys and one built from prefix
        // 36 and a shared id.
        this.put(encodedStrings[45], encodedStrings[38]);
        this.put(encodedStrings[16], encodedStrings[38]);
        this.put((new StringBuilder()).append(encodedStrings[36]).append(SharedIds.digestId).toString(), encodedStrings[38]);
    }

    /**
     * Third and largest pass. It writes plain pairs, keys made of prefix entry 187 (and one made
     * of 119) followed by an id, then four registerKeyAlgorithm groups and more pairs. Entries 78,
     * 64, 192, 207, 191, 90, 97, 57, 216, 87, 217, 194, 74 and 162 each serve as the value for
     * several keys, so editing one of them changes many lookups at once.
     */
    private void registerKeyAliases() {
        this.put(encodedStrings[167], encodedStrings[166]);
        this.put(encodedStrings[128], encodedStrings[215]);
        this.put(encodedStrings[63], encodedStrings[113]);
        this.put(encodedStrings[172], encodedStrings[188]);
        this.put(encodedStrings[100], encodedStrings[80]);
        this.put(encodedStrings[184], encodedStrings[59]);
        this.put(encodedStrings[55], encodedStrings[135]);
        this.put(encodedStrings[161], encodedStrings[150]);
        this.put(encodedStrings[129], encodedStrings[203]);
        this.put(encodedStrings[110], encodedStrings[105]);
        this.put(encodedStrings[126], encodedStrings[79]);
        this.put(encodedStrings[189], encodedStrings[202]);
        this.put(encodedStrings[117], encodedStrings[139]);
        this.put(encodedStrings[138], encodedStrings[193]);
        this.put(encodedStrings[107], encodedStrings[106]);
        this.put(encodedStrings[210], encodedStrings[143]);
        this.put(encodedStrings[146], encodedStrings[212]);
        // The only key in this pass that uses prefix entry 119. That is the prefix
        // registerKeyAlgorithm uses for its class entry, while every other prefixed key here uses
        // entry 187.
        this.put((new StringBuilder()).append(encodedStrings[119]).append(AlgorithmIds.keyClassId).toString(), encodedStrings[212]);
        this.put(encodedStrings[174], encodedStrings[208]);
        this.put(encodedStrings[199], encodedStrings[157]);
        this.put(encodedStrings[158], encodedStrings[182]);
        this.put(encodedStrings[71], encodedStrings[148]);
        this.put(encodedStrings[171], encodedStrings[102]);
        this.put(encodedStrings[82], encodedStrings[197]);
        this.put(encodedStrings[180], encodedStrings[176]);
        this.put(encodedStrings[160], encodedStrings[179]);
        this.put(encodedStrings[111], encodedStrings[67]);
        this.put(encodedStrings[112], encodedStrings[94]);
        this.put(encodedStrings[173], encodedStrings[88]);
        // Entry 78 first appears here. It later gets three more plain keys, one prefixed id and
        // one further plain key.
        this.put(encodedStrings[86], encodedStrings[78]);
        this.put(encodedStrings[66], encodedStrings[192]);
        this.put(encodedStrings[91], encodedStrings[64]);
        this.put(encodedStrings[68], encodedStrings[207]);
        this.put(encodedStrings[65], encodedStrings[191]);
        // Three runs of three keys map in turn to entries 90, 97 and 57. Each of those values
        // picks up two more plain keys and one prefixed id further down.
        this.put(encodedStrings[130], encodedStrings[90]);
        this.put(encodedStrings[69], encodedStrings[97]);
        this.put(encodedStrings[147], encodedStrings[57]);
        this.put(encodedStrings[131], encodedStrings[90]);
        this.put(encodedStrings[132], encodedStrings[97]);
        this.put(encodedStrings[121], encodedStrings[57]);
        this.put(encodedStrings[159], encodedStrings[90]);
        this.put(encodedStrings[120], encodedStrings[97]);
        this.put(encodedStrings[60], encodedStrings[57]);
        // Entry 216 is the value that collects the most plain keys in this pass.
        this.put(encodedStrings[54], encodedStrings[216]);
        // Entry 187 followed by an id: the form every prefixed key below takes, apart from those
        // registerKeyAlgorithm builds with 228.
        this.put((new StringBuilder()).append(encodedStrings[187]).append(AlgorithmIds.keyFirst).toString(), encodedStrings[78]);
        this.put(encodedStrings[116], encodedStrings[78]);
        this.put(encodedStrings[209], encodedStrings[78]);
        this.put(encodedStrings[185], encodedStrings[78]);
        // Three plain keys and then a prefixed id all resolve to entry 64.
        this.put(encodedStrings[196], encodedStrings[64]);
        this.put(encodedStrings[134], encodedStrings[64]);
        this.put(encodedStrings[127], encodedStrings[64]);
        this.put((new StringBuilder()).append(encodedStrings[187]).append(AlgorithmIds.keyThird).toString(), encodedStrings[64]);
        // Entry 192 gets three more plain keys and a prefixed id, on top of its earlier plain key.
        this.put(encodedStrings[152], encodedStrings[192]);
        this.put(encodedStrings[206], encodedStrings[192]);
        this.put(encodedStrings[70], encodedStrings[192]);
        this.put((new StringBuilder()).append(encodedStrings[187]).append(AlgorithmIds.keySecond).toString(), encodedStrings[192]);
        // Entry 207 is shared by more keys than any other value in this pass, including two
        // prefixed ids.
        this.put(encodedStrings[73], encodedStrings[207]);
        this.put(encodedStrings[201], encodedStrings[207]);
        this.put(encodedStrings[204], encodedStrings[191]);
        this.put(encodedStrings[77], encodedStrings[191]);
        // These six lines give 90, 97 and 57 two more plain keys each, in the same order as the
        // earlier runs.
        this.put(encodedStrings[165], encodedStrings[90]);
        this.put(encodedStrings[137], encodedStrings[90]);
        this.put(encodedStrings[85], encodedStrings[97]);
        this.put(encodedStrings[56], encodedStrings[97]);
        this.put(encodedStrings[84], encodedStrings[57]);
        this.put(encodedStrings[109], encodedStrings[57]);
        this.put(encodedStrings[89], encodedStrings[207]);
        this.put(encodedStrings[175], encodedStrings[207]);
        // These five prefixed ids point at 207, 191, 90, 97 and 57, giving each of those values
        // one key built from an id as well as its plain keys.
        this.put((new StringBuilder()).append(encodedStrings[187]).append(AlgorithmIds.keyFourth).toString(), encodedStrings[207]);
        this.put((new StringBuilder()).append(encodedStrings[187]).append(AlgorithmIds.keyEighth).toString(), encodedStrings[191]);
        this.put((new StringBuilder()).append(encodedStrings[187]).append(AlgorithmIds.keyFifth).toString(), encodedStrings[90]);
        this.put((new StringBuilder()).append(encodedStrings[187]).append(AlgorithmIds.keySixth).toString(), encodedStrings[97]);
        this.put((new StringBuilder()).append(encodedStrings[187]).append(AlgorithmIds.keySeventh).toString(), encodedStrings[57]);
        this.put(encodedStrings[122], encodedStrings[207]);
        this.put(encodedStrings[53], encodedStrings[207]);
        this.put(encodedStrings[61], encodedStrings[64]);
        this.put(encodedStrings[58], encodedStrings[216]);
        this.put(encodedStrings[52], encodedStrings[216]);
        // Entries 87 and 217 each get three keys across this block, mixed in with further keys for
        // 216.
        this.put(encodedStrings[136], encodedStrings[87]);
        this.put(encodedStrings[114], encodedStrings[87]);
        this.put(encodedStrings[169], encodedStrings[217]);
        this.put(encodedStrings[125], encodedStrings[217]);
        this.put(encodedStrings[140], encodedStrings[216]);
        this.put(encodedStrings[154], encodedStrings[216]);
        this.put(encodedStrings[115], encodedStrings[216]);
        this.put(encodedStrings[72], encodedStrings[216]);
        this.put(encodedStrings[205], encodedStrings[87]);
        this.put(encodedStrings[108], encodedStrings[217]);
        // One more prefixed id, from a different holder class, joins the keys that resolve to
        // entry 207.
        this.put((new StringBuilder()).append(encodedStrings[187]).append(MiscIds.keyId).toString(), encodedStrings[207]);
        this.put(encodedStrings[75], encodedStrings[78]);
        this.put(encodedStrings[104], encodedStrings[64]);
        this.put(encodedStrings[98], encodedStrings[207]);
        this.put(encodedStrings[144], encodedStrings[216]);
        this.put(encodedStrings[218], encodedStrings[64]);
        this.put(encodedStrings[170], encodedStrings[207]);
        // This key and the one two lines down are the same index with the same value. The second
        // put stores an equal value under an equal key.
        this.put(encodedStrings[195], encodedStrings[216]);
        this.put(encodedStrings[62], encodedStrings[216]);
        this.put(encodedStrings[195], encodedStrings[216]);
        // Each of these four calls passes entry 194 as the second argument, and as the name one of
        // the entries 95, 178, 156 and 211 that the first pass used as base names. The ten puts
        // after them map further keys straight to entry 194.
        this.registerKeyAlgorithm(encodedStrings[95], encodedStrings[194], encodedStrings[51], DigestSignatureIds.signatureFirst);
        this.registerKeyAlgorithm(encodedStrings[178], encodedStrings[194], encodedStrings[149], DigestSignatureIds.signatureSecond);
        this.registerKeyAlgorithm(encodedStrings[156], encodedStrings[194], encodedStrings[83], DigestSignatureIds.signatureThird);
        this.registerKeyAlgorithm(encodedStrings[211], encodedStrings[194], encodedStrings[181], DigestSignatureIds.signatureFourth);
        // These ten plain keys all resolve to entry 194, the same second argument given to the
        // four calls above.
        this.put(encodedStrings[186], encodedStrings[194]);
        this.put(encodedStrings[103], encodedStrings[194]);
        this.put(encodedStrings[133], encodedStrings[194]);
        this.put(encodedStrings[183], encodedStrings[194]);
        this.put(encodedStrings[96], encodedStrings[194]);
        this.put(encodedStrings[214], encodedStrings[194]);
        this.put(encodedStrings[141], encodedStrings[194]);
        this.put(encodedStrings[76], encodedStrings[194]);
        this.put(encodedStrings[164], encodedStrings[194]);
        this.put(encodedStrings[118], encodedStrings[194]);
        // Four pairs that do not share their value with any other key in this pass.
        this.put(encodedStrings[142], encodedStrings[198]);
        this.put(encodedStrings[81], encodedStrings[177]);
        this.put(encodedStrings[151], encodedStrings[153]);
        this.put(encodedStrings[168], encodedStrings[145]);
        // Six keys, the last one built from prefix 187 and a shared id, all resolve to entry 74.
        this.put(encodedStrings[213], encodedStrings[74]);
        this.put(encodedStrings[93], encodedStrings[74]);
        this.put(encodedStrings[190], encodedStrings[74]);
        this.put(encodedStrings[101], encodedStrings[74]);
        this.put(encodedStrings[99], encodedStrings[74]);
        this.put((new StringBuilder()).append(encodedStrings[187]).append(SharedIds.keySecond).toString(), encodedStrings[74]);
        // A single pair whose value, entry 219, is used nowhere else in the pass.
        this.put(encodedStrings[123], encodedStrings[219]);
        // The last six keys, again ending with a prefixed shared id, all resolve to entry 162.
        this.put(encodedStrings[200], encodedStrings[162]);
        this.put(encodedStrings[92], encodedStrings[162]);
        this.put(encodedStrings[163], encodedStrings[162]);
        this.put(encodedStrings[124], encodedStrings[162]);
        this.put(encodedStrings[155], encodedStrings[162]);
        this.put((new StringBuilder()).append(encodedStrings[187]).append(SharedIds.keyFirst).toString(), encodedStrings[162]);
    }

    /**
     * Writes one class entry under prefix 119 and five alias keys, under prefixes 187 and 228,
     * that all resolve to the canonical name. The four joined names differ only in the separator
     * between name and encoding: entries 229, 227 and 230, or a literal slash.
     */
    private void registerKeyAlgorithm(final String name, final String encoding, final String spiClass, final AlgorithmType type) {
        // The canonical form is the one that gets the class entry. For name N and encoding E it is
        // N, then entry 229, then E.
        final String canonical = (new StringBuilder())
                .append(name)
                .append(encodedStrings[229])
                .append(encoding)
                .toString();
        // First alternative: the same two parts joined by entry 227.
        final String alt1 = (new StringBuilder())
                .append(name)
                .append(encodedStrings[227])
                .append(encoding)
                .toString();
        // Second alternative, joined by entry 230.
        final String alt2 = (new StringBuilder())
                .append(name)
                .append(encodedStrings[230])
                .append(encoding)
                .toString();
        // The slash is the only separator not taken from the table, so for name N and encoding E
        // this form is always N/E.
        final String alt3 = (new StringBuilder())
                .append(name)
                .append("/")
                .append(encoding)
                .toString();
        // Only the canonical form maps to the fourth argument. Every other key this method writes
        // maps to the canonical name itself, not to a class.
        this.put((new StringBuilder())
                .append(encodedStrings[119])
                .append(canonical)
                .toString(), spiClass);
        // The three alternative forms each get a key with prefix 187. If a separator entry held
        // the same text as another, two of these puts would write one key with the same value.
        this.put((new StringBuilder())
                .append(encodedStrings[187])
                .append(alt1)
                .toString(), canonical);
        this.put((new StringBuilder())
                .append(encodedStrings[187])
                .append(alt2)
                .toString(), canonical);
        this.put((new StringBuilder())
                .append(encodedStrings[187])
                .append(alt3)
                .toString(), canonical);
        // type is appended through its toString. Two calls whose types have the same text would
        // write the same key here, and the later call's canonical name would win.
        this.put((new StringBuilder())
                .append(encodedStrings[187])
                .append(type)
                .toString(), canonical);
        // The same type text also gets a key under prefix 228. That gives two differently prefixed
        // keys for one id, both pointing at the canonical name.
        this.put((new StringBuilder())
                .append(encodedStrings[228])
                .append(type)
                .toString(), canonical);
    }

    // the string table, each entry XOR-decoded
    private static final String[] encodedStrings = {
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")),
            decodeStrings(toXorChars("")), decodeStrings(toXorChars(""))
    };
}
