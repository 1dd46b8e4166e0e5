package com.velrorex.dictionaries.custom;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.velrorex.T9;
import com.velrorex.langs.FileLangsHelper;
import com.velrorex.langs.KbdLang;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Writes the binary dictionary that ResourceBinaryDictionary opens natively: a trie of the words
 * with their weights as frequencies (big-endian):
 * "VDIC", u32 F, F x (u16 upper, u16 lower) case pairs sorted by upper, then the root group;
 * group = u16 n, n x node {u16 char, i32 frequency (0: no word ends here), u32 child group offset (0: none)}.
 */
public class MakeBinaryDictionary {

    private static final int NODE_SIZE = 10;

    private final String srcFilename;
    private final String destFilename;

    private static class Node {
        final TreeMap<Character, Node> children = new TreeMap<>();
        int frequency;
        int groupOffset;
    }

    /**
     * @param srcFilename  word list "word,weight[,key]" per line, for buildDictionary(db, lang, ctx)
     * @param destFilename the binary dictionary to write
     */
    public MakeBinaryDictionary(String srcFilename, String destFilename) {
        this.srcFilename = srcFilename;
        this.destFilename = destFilename;
    }

    /**
     * Builds from the rows of the cursor (columns word and weight). A word listed twice keeps its
     * higher weight; weights below 1 become 1.
     */
    public void buildDictionary(Cursor cursor) throws IOException {
        Node root = new Node();
        TreeMap<Character, Character> caseFold = new TreeMap<>();
        int wordColumn = cursor.getColumnIndexOrThrow(TableWord.COLUMN_WORD);
        int weightColumn = cursor.getColumnIndexOrThrow(TableWord.COLUMN_WEIGHT);
        while (cursor.moveToNext()) {
            String word = cursor.getString(wordColumn);
            if (word == null || word.isEmpty())
                continue;
            Node node = root;
            for (char c : word.toCharArray()) {
                Node child = node.children.get(c);
                if (child == null)
                    node.children.put(c, child = new Node());
                node = child;
                char lower = Character.toLowerCase(c);
                caseFold.put(Character.toUpperCase(c), lower);
                caseFold.put(c, lower);
            }
            node.frequency = Math.max(node.frequency, (int) Math.max(1, Math.min(Integer.MAX_VALUE, cursor.getLong(weightColumn))));
        }
        caseFold.entrySet().removeIf(e -> e.getKey().equals(e.getValue()));
        write(root, caseFold);
    }

    /**
     * Writes the dictionary of the given rows in full; the caller puts it in place of the last one.
     */
    public void updateDictionary(Cursor cursor) throws IOException {
        buildDictionary(cursor);
    }

    /**
     * Fills the (empty) table of lang from the word list, then builds the binary dictionary from
     * that table. Without a key field the key is T9.generateKey of the word; lines whose numbers
     * do not parse are skipped.
     */
    public void buildDictionary(SQLiteDatabase db, KbdLang.Lang lang, Context context)
            throws IOException, ParserConfigurationException, SAXException {
        String table = WordFactory.getTableName(lang);
        ArrayList<WordModel> words = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                new FileInputStream(srcFilename), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] fields = line.split(",");
                if (fields.length < 2)
                    fields = line.split(" ");
                if (fields.length < 2 || fields[0].isEmpty())
                    continue;
                try {
                    long key = fields.length >= 3 ? Long.parseLong(fields[2].trim()) : T9.generateKey(fields[0], 16, false);
                    words.add(new WordModel(fields[0], lang, key, Long.parseLong(fields[1].trim())));
                } catch (NumberFormatException e) {
                    // not a word line
                }
            }
        }
        SQLiteStatement statement = db.compileStatement("INSERT INTO " + table
                + " (word, word_length, key, weight) VALUES (?,?,?,?);");
        db.beginTransaction();
        try {
            new FileLangsHelper(context).insertContentValues(statement, db, words);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            statement.close();
        }
        try (Cursor cursor = db.rawQuery("SELECT word, weight FROM " + table, null)) {
            buildDictionary(cursor);
        }
    }

    private void write(Node root, Map<Character, Character> caseFold) throws IOException {
        // groups in breadth-first order, each placed right after the previous one
        List<Node> groups = new ArrayList<>();
        groups.add(root);
        int offset = 8 + caseFold.size() * 4;
        for (int i = 0; i < groups.size(); i++) {
            Node node = groups.get(i);
            node.groupOffset = offset;
            offset += 2 + node.children.size() * NODE_SIZE;
            for (Node child : node.children.values())
                if (!child.children.isEmpty())
                    groups.add(child);
        }
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(destFilename)))) {
            out.writeBytes("VDIC");
            out.writeInt(caseFold.size());
            for (Map.Entry<Character, Character> pair : caseFold.entrySet()) {
                out.writeChar(pair.getKey());
                out.writeChar(pair.getValue());
            }
            for (Node group : groups) {
                out.writeShort(group.children.size());
                for (Map.Entry<Character, Node> child : group.children.entrySet()) {
                    out.writeChar(child.getKey());
                    out.writeInt(child.getValue().frequency);
                    out.writeInt(child.getValue().children.isEmpty() ? 0 : child.getValue().groupOffset);
                }
            }
        }
    }
}
