/*
 * Native part of com.velrorex.MySQLiteNative: one process-wide SQLite connection (serialized mode,
 * shared by the suggestion pool threads) over a file, or over an APK asset through a read-only VFS
 * that reads the asset with AssetManager.open.
 */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sqlite3.h>

#define ASSET_VFS "velrorex_assets"

static JavaVM *jvm;
static jobject assetManager;
static sqlite3 *db;
/* writers open/close the connection, readers query or interrupt it */
static pthread_rwlock_t dbLock = PTHREAD_RWLOCK_INITIALIZER;

static void throwSql(JNIEnv *env, const char *msg) {
    jclass cls = (*env)->FindClass(env, "android/database/sqlite/SQLiteException");
    if (cls != NULL)
        (*env)->ThrowNew(env, cls, msg);
}

/* ---- read-only VFS: the whole asset is read into memory when it is opened ---- */

typedef struct {
    sqlite3_file base;
    unsigned char *data;
    sqlite3_int64 size;
} AssetFile;

static sqlite3_vfs assetVfs;

static int assetClose(sqlite3_file *f) {
    free(((AssetFile *) f)->data);
    return SQLITE_OK;
}

static int assetRead(sqlite3_file *f, void *buf, int amount, sqlite3_int64 offset) {
    AssetFile *a = (AssetFile *) f;
    sqlite3_int64 n = offset >= a->size ? 0 : a->size - offset;
    if (n > amount)
        n = amount;
    memcpy(buf, a->data + offset, (size_t) n);
    if (n < amount) {
        memset((char *) buf + n, 0, (size_t) (amount - n));
        return SQLITE_IOERR_SHORT_READ;
    }
    return SQLITE_OK;
}

static int assetWrite(sqlite3_file *f, const void *buf, int amount, sqlite3_int64 offset) {
    return SQLITE_READONLY;
}

static int assetTruncate(sqlite3_file *f, sqlite3_int64 size) {
    return SQLITE_READONLY;
}

static int assetSync(sqlite3_file *f, int flags) {
    return SQLITE_OK;
}

static int assetFileSize(sqlite3_file *f, sqlite3_int64 *size) {
    *size = ((AssetFile *) f)->size;
    return SQLITE_OK;
}

static int assetLock(sqlite3_file *f, int level) {
    return SQLITE_OK;
}

static int assetCheckReservedLock(sqlite3_file *f, int *out) {
    *out = 0;
    return SQLITE_OK;
}

static int assetFileControl(sqlite3_file *f, int op, void *arg) {
    return SQLITE_NOTFOUND;
}

static int assetSectorSize(sqlite3_file *f) {
    return 4096;
}

static int assetDeviceCharacteristics(sqlite3_file *f) {
    return SQLITE_IOCAP_IMMUTABLE;
}

static const sqlite3_io_methods assetIo = {
    1, assetClose, assetRead, assetWrite, assetTruncate, assetSync, assetFileSize, assetLock,
    assetLock, assetCheckReservedLock, assetFileControl, assetSectorSize, assetDeviceCharacteristics
};

/* Reads the asset through AssetManager.open(name).read(byte[]) into a malloc'd buffer. */
static int readAsset(JNIEnv *env, const char *name, AssetFile *a) {
    jclass amClass = (*env)->GetObjectClass(env, assetManager);
    jmethodID open = (*env)->GetMethodID(env, amClass, "open", "(Ljava/lang/String;)Ljava/io/InputStream;");
    jstring jname = (*env)->NewStringUTF(env, name);
    jobject in = (*env)->CallObjectMethod(env, assetManager, open, jname);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        return SQLITE_CANTOPEN;
    }
    jclass inClass = (*env)->GetObjectClass(env, in);
    jmethodID read = (*env)->GetMethodID(env, inClass, "read", "([B)I");
    jmethodID close = (*env)->GetMethodID(env, inClass, "close", "()V");
    jbyteArray chunk = (*env)->NewByteArray(env, 65536);
    int rc = SQLITE_OK;
    for (;;) {
        jint n = (*env)->CallIntMethod(env, in, read, chunk);
        if ((*env)->ExceptionCheck(env)) {
            (*env)->ExceptionClear(env);
            rc = SQLITE_IOERR;
            break;
        }
        if (n < 0)
            break;
        unsigned char *grown = realloc(a->data, (size_t) (a->size + n) + 1);
        if (grown == NULL) {
            rc = SQLITE_NOMEM;
            break;
        }
        a->data = grown;
        (*env)->GetByteArrayRegion(env, chunk, 0, n, (jbyte *) a->data + a->size);
        a->size += n;
    }
    (*env)->CallVoidMethod(env, in, close);
    if ((*env)->ExceptionCheck(env))
        (*env)->ExceptionClear(env);
    (*env)->DeleteLocalRef(env, chunk);
    (*env)->DeleteLocalRef(env, in);
    (*env)->DeleteLocalRef(env, jname);
    return rc;
}

static int assetOpen(sqlite3_vfs *vfs, const char *name, sqlite3_file *f, int flags, int *outFlags) {
    /* temporary files (sorting, temp tables) go to the default VFS */
    if (!(flags & SQLITE_OPEN_MAIN_DB)) {
        sqlite3_vfs *def = vfs->pAppData;
        return def->xOpen(def, name, f, flags, outFlags);
    }
    AssetFile *a = (AssetFile *) f;
    memset(a, 0, sizeof(*a));
    JNIEnv *env;
    if (assetManager == NULL || (*jvm)->GetEnv(jvm, (void **) &env, JNI_VERSION_1_6) != JNI_OK)
        return SQLITE_CANTOPEN;
    int rc = readAsset(env, name, a);
    if (rc != SQLITE_OK) {
        free(a->data);
        return rc;
    }
    a->base.pMethods = &assetIo;
    if (outFlags)
        *outFlags = SQLITE_OPEN_READONLY;
    return SQLITE_OK;
}

static int assetDelete(sqlite3_vfs *vfs, const char *name, int syncDir) {
    sqlite3_vfs *def = vfs->pAppData;
    return def->xDelete(def, name, syncDir);
}

/* no journal or WAL file ever exists beside an asset */
static int assetAccess(sqlite3_vfs *vfs, const char *name, int flags, int *out) {
    *out = 0;
    return SQLITE_OK;
}

static int assetFullPathname(sqlite3_vfs *vfs, const char *name, int n, char *out) {
    sqlite3_snprintf(n, out, "%s", name);
    return SQLITE_OK;
}

static int assetRandomness(sqlite3_vfs *vfs, int n, char *out) {
    sqlite3_vfs *def = vfs->pAppData;
    return def->xRandomness(def, n, out);
}

static int assetSleep(sqlite3_vfs *vfs, int micros) {
    sqlite3_vfs *def = vfs->pAppData;
    return def->xSleep(def, micros);
}

static int assetCurrentTime(sqlite3_vfs *vfs, double *out) {
    sqlite3_vfs *def = vfs->pAppData;
    return def->xCurrentTime(def, out);
}

static int assetGetLastError(sqlite3_vfs *vfs, int n, char *out) {
    return 0;
}

/* ---- MySQLiteNative natives ---- */

JNIEXPORT void JNICALL Java_com_velrorex_MySQLiteNative_initVfs(JNIEnv *env, jclass cls, jobject am) {
    (*env)->GetJavaVM(env, &jvm);
    if (assetManager != NULL)
        (*env)->DeleteGlobalRef(env, assetManager);
    assetManager = (*env)->NewGlobalRef(env, am);
    if (assetVfs.zName != NULL)
        return;
    sqlite3_vfs *def = sqlite3_vfs_find(NULL);
    assetVfs.iVersion = 1;
    assetVfs.szOsFile = def->szOsFile > (int) sizeof(AssetFile) ? def->szOsFile : (int) sizeof(AssetFile);
    assetVfs.mxPathname = def->mxPathname;
    assetVfs.zName = ASSET_VFS;
    assetVfs.pAppData = def;
    assetVfs.xOpen = assetOpen;
    assetVfs.xDelete = assetDelete;
    assetVfs.xAccess = assetAccess;
    assetVfs.xFullPathname = assetFullPathname;
    assetVfs.xRandomness = assetRandomness;
    assetVfs.xSleep = assetSleep;
    assetVfs.xCurrentTime = assetCurrentTime;
    assetVfs.xGetLastError = assetGetLastError;
    sqlite3_vfs_register(&assetVfs, 0);
}

/* Java String -> UTF-8 bytes (String.getBytes("UTF-8")), 0-terminated, malloc'd. */
static char *utf8(JNIEnv *env, jstring s) {
    jclass strClass = (*env)->FindClass(env, "java/lang/String");
    jmethodID getBytes = (*env)->GetMethodID(env, strClass, "getBytes", "(Ljava/lang/String;)[B");
    jstring charset = (*env)->NewStringUTF(env, "UTF-8");
    jbyteArray bytes = (*env)->CallObjectMethod(env, s, getBytes, charset);
    if ((*env)->ExceptionCheck(env))
        return NULL;
    jsize n = (*env)->GetArrayLength(env, bytes);
    char *out = malloc((size_t) n + 1);
    (*env)->GetByteArrayRegion(env, bytes, 0, n, (jbyte *) out);
    out[n] = 0;
    (*env)->DeleteLocalRef(env, bytes);
    (*env)->DeleteLocalRef(env, charset);
    return out;
}

/* Replaces the shared connection with a new one opened on path (closing any previous one). */
static void openDb(JNIEnv *env, jstring jpath, int flags, const char *vfs) {
    char *path = utf8(env, jpath);
    if (path == NULL)
        return;
    pthread_rwlock_wrlock(&dbLock);
    sqlite3_close_v2(db);
    db = NULL;
    sqlite3 *opened = NULL;
    int rc = sqlite3_open_v2(path, &opened, flags | SQLITE_OPEN_FULLMUTEX, vfs);
    if (rc == SQLITE_OK)
        db = opened;
    pthread_rwlock_unlock(&dbLock);
    free(path);
    if (rc != SQLITE_OK) {
        char msg[512];
        snprintf(msg, sizeof(msg), "%s", opened != NULL ? sqlite3_errmsg(opened) : sqlite3_errstr(rc));
        sqlite3_close_v2(opened);
        throwSql(env, msg);
    }
}

JNIEXPORT void JNICALL Java_com_velrorex_MySQLiteNative_openVfs(JNIEnv *env, jclass cls, jstring fileName) {
    openDb(env, fileName, SQLITE_OPEN_READONLY, ASSET_VFS);
}

JNIEXPORT void JNICALL Java_com_velrorex_MySQLiteNative_openFile(JNIEnv *env, jclass cls, jstring path) {
    openDb(env, path, SQLITE_OPEN_READWRITE, NULL);
}

JNIEXPORT void JNICALL Java_com_velrorex_MySQLiteNative_closeDb(JNIEnv *env, jclass cls) {
    pthread_rwlock_wrlock(&dbLock);
    sqlite3_close_v2(db);
    db = NULL;
    pthread_rwlock_unlock(&dbLock);
}

JNIEXPORT void JNICALL Java_com_velrorex_MySQLiteNative_interrupt(JNIEnv *env, jclass cls) {
    pthread_rwlock_rdlock(&dbLock);
    if (db != NULL)
        sqlite3_interrupt(db);
    pthread_rwlock_unlock(&dbLock);
}

JNIEXPORT jobject JNICALL Java_com_velrorex_MySQLiteNative_querySelect(JNIEnv *env, jclass cls, jstring jsql) {
    char *sql = utf8(env, jsql);
    if (sql == NULL)
        return NULL;
    jclass listClass = (*env)->FindClass(env, "java/util/ArrayList");
    jmethodID listInit = (*env)->GetMethodID(env, listClass, "<init>", "()V");
    jmethodID listAdd = (*env)->GetMethodID(env, listClass, "add", "(Ljava/lang/Object;)Z");
    jclass strClass = (*env)->FindClass(env, "java/lang/String");
    jmethodID strInit = (*env)->GetMethodID(env, strClass, "<init>", "([BLjava/lang/String;)V");
    jstring charset = (*env)->NewStringUTF(env, "UTF-8");
    jobject rows = (*env)->NewObject(env, listClass, listInit);

    pthread_rwlock_rdlock(&dbLock);
    if (db == NULL) {
        pthread_rwlock_unlock(&dbLock);
        free(sql);
        throwSql(env, "database is not open");
        return NULL;
    }
    /* held for the whole query, so the error message read below is this query's */
    sqlite3_mutex_enter(sqlite3_db_mutex(db));
    sqlite3_stmt *stmt = NULL;
    int rc = sqlite3_prepare_v2(db, sql, -1, &stmt, NULL);
    while (rc == SQLITE_OK && (rc = sqlite3_step(stmt)) == SQLITE_ROW) {
        int cols = sqlite3_column_count(stmt);
        jobjectArray row = (*env)->NewObjectArray(env, cols, strClass, NULL);
        for (int i = 0; i < cols; i++) {
            const void *text = sqlite3_column_text(stmt, i);
            if (text == NULL)
                continue;
            int n = sqlite3_column_bytes(stmt, i);
            jbyteArray bytes = (*env)->NewByteArray(env, n);
            (*env)->SetByteArrayRegion(env, bytes, 0, n, text);
            jobject value = (*env)->NewObject(env, strClass, strInit, bytes, charset);
            (*env)->SetObjectArrayElement(env, row, i, value);
            (*env)->DeleteLocalRef(env, value);
            (*env)->DeleteLocalRef(env, bytes);
        }
        (*env)->CallBooleanMethod(env, rows, listAdd, row);
        (*env)->DeleteLocalRef(env, row);
        rc = SQLITE_OK;
    }
    char msg[512] = "";
    if (rc != SQLITE_DONE)
        snprintf(msg, sizeof(msg), "%s (%s)", sqlite3_errmsg(db), sql);
    sqlite3_finalize(stmt);
    sqlite3_mutex_leave(sqlite3_db_mutex(db));
    pthread_rwlock_unlock(&dbLock);
    free(sql);
    if (rc != SQLITE_DONE) {
        throwSql(env, msg);
        return NULL;
    }
    return rows;
}
