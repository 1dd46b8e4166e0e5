/*
 * Stand-in for the outside native library "anysoftkey2_jni" (the JNI dictionary behind
 * com.velnenor.dictionaries.jni.ResourceBinaryDictionary). It reads the trie file written by
 * com.velrorex.dictionaries.custom.MakeBinaryDictionary (all numbers big-endian):
 *   "VDIC", u32 F, F x (u16 upper, u16 lower) case pairs sorted by upper, then the root group;
 *   group = u16 n, n x node {u16 char, i32 frequency (0: no word ends here), u32 child group (0: none)}.
 */
#include <jni.h>
#include <limits.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#define NODE_SIZE 10
#define MAX_LEN 64

typedef struct {
    const unsigned char *buf;
    uint32_t len;
    int typedLetterMultiplier;
    int fullWordMultiplier;
    uint32_t foldCount;
    uint32_t root;
} Dict;

typedef struct {
    const Dict *d;
    const jint *codes;
    int codesSize;
    int maxAlternatives;
    int skipPos;
    int maxWordLength;
    int maxWords;
    int count;
    jchar *outChars;
    jint *freqs;
    jchar word[MAX_LEN];
} Search;

static uint32_t u16(const Dict *d, uint32_t off) {
    return (uint32_t) d->buf[off] << 8 | d->buf[off + 1];
}

static uint32_t u32(const Dict *d, uint32_t off) {
    return u16(d, off) << 16 | u16(d, off + 2);
}

/* lower case of c by the dictionary's own case pairs */
static int fold(const Dict *d, int c) {
    uint32_t lo = 0, hi = d->foldCount;
    while (lo < hi) {
        uint32_t mid = (lo + hi) / 2, from = u16(d, 8 + mid * 4);
        if (from == (uint32_t) c)
            return (int) u16(d, 8 + mid * 4 + 2);
        if (from < (uint32_t) c)
            lo = mid + 1;
        else
            hi = mid;
    }
    return c;
}

static int groupValid(const Dict *d, uint32_t group) {
    return group + 2 <= d->len && group + 2 + (uint64_t) u16(d, group) * NODE_SIZE <= d->len;
}

/* keeps the best maxWords words, highest score first */
static void addWord(Search *s, int len, int64_t score) {
    if (score < 1)
        score = 1;
    if (score > INT_MAX)
        score = INT_MAX;
    int pos = s->count;
    while (pos > 0 && s->freqs[pos - 1] < score)
        pos--;
    if (pos >= s->maxWords)
        return;
    int last = s->count < s->maxWords ? s->count : s->maxWords - 1;
    memmove(s->freqs + pos + 1, s->freqs + pos, (size_t) (last - pos) * sizeof(jint));
    memmove(s->outChars + (pos + 1) * s->maxWordLength, s->outChars + pos * s->maxWordLength,
            (size_t) (last - pos) * s->maxWordLength * sizeof(jchar));
    s->freqs[pos] = (jint) score;
    jchar *out = s->outChars + pos * s->maxWordLength;
    memset(out, 0, (size_t) s->maxWordLength * sizeof(jchar));
    memcpy(out, s->word, (size_t) len * sizeof(jchar));
    if (s->count < s->maxWords)
        s->count++;
}

/* index of c among the alternatives typed at position depth, -1 if none */
static int alternative(const Search *s, int depth, int c) {
    const jint *alts = s->codes + depth * s->maxAlternatives;
    for (int i = 0; i < s->maxAlternatives && alts[i] != -1; i++)
        if (fold(s->d, alts[i]) == c)
            return i;
    return -1;
}

static void search(Search *s, uint32_t group, int depth, int misses) {
    const Dict *d = s->d;
    if (!groupValid(d, group) || depth >= s->maxWordLength - 1 || depth >= MAX_LEN)
        return;
    uint32_t n = u16(d, group);
    for (uint32_t i = 0; i < n; i++) {
        uint32_t node = group + 2 + i * NODE_SIZE;
        int c = (int) u16(d, node);
        int nodeMisses = misses;
        if (depth < s->codesSize && depth != s->skipPos) {
            int alt = alternative(s, depth, fold(d, c));
            if (alt < 0)
                continue;
            if (alt > 0)
                nodeMisses++;
        } else if (depth == s->skipPos) {
            nodeMisses++;
        }
        s->word[depth] = (jchar) c;
        int32_t freq = (int32_t) u32(d, node + 2);
        if (freq > 0 && depth + 1 >= s->codesSize) {
            int64_t score = freq;
            if (depth + 1 == s->codesSize)
                score *= d->fullWordMultiplier;
            for (int m = 0; m < nodeMisses && score > 1; m++)
                score /= d->typedLetterMultiplier;
            addWord(s, depth + 1, score);
        }
        uint32_t child = u32(d, node + 6);
        if (child != 0)
            search(s, child, depth + 1, nodeMisses);
    }
}

JNIEXPORT jlong JNICALL Java_com_velnenor_dictionaries_jni_ResourceBinaryDictionary_openNative(
        JNIEnv *env, jobject thiz, jobject bb, jint typedLetterMultiplier, jint fullWordMultiplier) {
    const unsigned char *buf = (*env)->GetDirectBufferAddress(env, bb);
    jlong len = (*env)->GetDirectBufferCapacity(env, bb);
    if (buf == NULL || len < 8 || len > UINT32_MAX || memcmp(buf, "VDIC", 4) != 0)
        return 0;
    Dict *d = calloc(1, sizeof(Dict));
    d->buf = buf;
    d->len = (uint32_t) len;
    d->typedLetterMultiplier = typedLetterMultiplier > 1 ? typedLetterMultiplier : 1;
    d->fullWordMultiplier = fullWordMultiplier > 1 ? fullWordMultiplier : 1;
    d->foldCount = u32(d, 4);
    d->root = 8 + d->foldCount * 4;
    if (d->foldCount > (d->len - 8) / 4 || !groupValid(d, d->root)) {
        free(d);
        return 0;
    }
    return (jlong) (intptr_t) d;
}

JNIEXPORT void JNICALL Java_com_velnenor_dictionaries_jni_ResourceBinaryDictionary_closeNative(
        JNIEnv *env, jobject thiz, jlong dict) {
    free((Dict *) (intptr_t) dict);
}

JNIEXPORT jint JNICALL Java_com_velnenor_dictionaries_jni_ResourceBinaryDictionary_getSuggestionsNative(
        JNIEnv *env, jobject thiz, jlong dict, jintArray inputCodes, jint codesSize, jcharArray outputChars,
        jintArray frequencies, jint maxWordLength, jint maxWords, jint maxAlternatives, jint skipPos,
        jintArray nextLettersFrequencies, jint nextLettersSize) {
    Search s = {(Dict *) (intptr_t) dict, NULL, codesSize, maxAlternatives, skipPos, maxWordLength, maxWords, 0};
    if (s.d == NULL || codesSize < 1 || maxWords < 1 || maxWordLength < 2
            || (*env)->GetArrayLength(env, inputCodes) < codesSize * maxAlternatives
            || (*env)->GetArrayLength(env, outputChars) < maxWords * maxWordLength
            || (*env)->GetArrayLength(env, frequencies) < maxWords)
        return 0;
    s.codes = (*env)->GetIntArrayElements(env, inputCodes, NULL);
    s.outChars = calloc((size_t) maxWords * maxWordLength, sizeof(jchar));
    s.freqs = calloc((size_t) maxWords, sizeof(jint));
    search(&s, s.d->root, 0, 0);
    (*env)->ReleaseIntArrayElements(env, inputCodes, (jint *) s.codes, JNI_ABORT);
    (*env)->SetCharArrayRegion(env, outputChars, 0, maxWords * maxWordLength, s.outChars);
    (*env)->SetIntArrayRegion(env, frequencies, 0, maxWords, s.freqs);
    free(s.outChars);
    free(s.freqs);
    return s.count;
}

JNIEXPORT jboolean JNICALL Java_com_velnenor_dictionaries_jni_ResourceBinaryDictionary_isValidWordNative(
        JNIEnv *env, jobject thiz, jlong dict, jcharArray word, jint wordLength) {
    const Dict *d = (Dict *) (intptr_t) dict;
    if (d == NULL || wordLength < 1)
        return JNI_FALSE;
    jchar *chars = (*env)->GetCharArrayElements(env, word, NULL);
    uint32_t group = d->root;
    int32_t freq = 0;
    for (int i = 0; i < wordLength; i++) {
        uint32_t n = group != 0 && groupValid(d, group) ? u16(d, group) : 0, node = 0;
        for (uint32_t j = 0; j < n && node == 0; j++)
            if (u16(d, group + 2 + j * NODE_SIZE) == chars[i])
                node = group + 2 + j * NODE_SIZE;
        if (node == 0) {
            freq = 0;
            break;
        }
        freq = (int32_t) u32(d, node + 2);
        group = u32(d, node + 6);
    }
    (*env)->ReleaseCharArrayElements(env, word, chars, JNI_ABORT);
    return freq > 0 ? JNI_TRUE : JNI_FALSE;
}
