// Stand-in for the ActiveAndroid ORM: holds the SQLite database, table infos and type serializers.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.activeandroid.annotation.Table;
import com.activeandroid.serializer.TypeSerializer;

import dalvik.system.BaseDexClassLoader;
import dalvik.system.DexFile;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Cache {
    private static final Map<Class<?>, TableInfo> sTables = new HashMap<>();
    private static final Map<Class<?>, TypeSerializer> sSerializers = new HashMap<>();
    private static List<Class<? extends Model>> sModels;
    private static SQLiteOpenHelper sHelper;

    private Cache() {
    }

    static synchronized void initialize(Configuration configuration) {
        sTables.clear();
        sSerializers.clear();
        final List<String> creates = new ArrayList<>();
        try {
            // Only the serializers named in the Configuration get registered. ActiveAndroid also
            // registers its own for Calendar, java.util.Date, java.sql.Date and File, so here a
            // Date field makes TableInfo.sqlType throw unless a serializer is added.
            for (Class<? extends TypeSerializer> type : configuration.typeSerializers) {
                TypeSerializer serializer = type.getDeclaredConstructor().newInstance();
                sSerializers.put(serializer.getDeserializedType(), serializer);
            }
            if (sModels == null) sModels = findModels(configuration.context);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        for (Class<? extends Model> model : sModels) creates.add(getTableInfo(model).createSql());
        if (sHelper != null) sHelper.close();
        sHelper = new SQLiteOpenHelper(configuration.context, configuration.databaseName, null,
                configuration.databaseVersion) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (String sql : creates) db.execSQL(sql);
            }

            // On upgrade this only reruns the CREATE TABLE IF NOT EXISTS statements, so existing
            // tables keep their old columns. ActiveAndroid also runs the SQL scripts it finds
            // under assets/migrations.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                onCreate(db);
            }
        };
        sHelper.getWritableDatabase();
    }

    public static synchronized SQLiteDatabase openDatabase() {
        return sHelper.getWritableDatabase();
    }

    public static synchronized TableInfo getTableInfo(Class<? extends Model> type) {
        TableInfo info = sTables.get(type);
        if (info == null) sTables.put(type, info = new TableInfo(type));
        return info;
    }

    static TypeSerializer getParserForType(Class<?> type) {
        return sSerializers.get(type);
    }

    /** The @Table Model classes: all classes of the APK on a device, the class files naming @Table on the JVM. */
    private static List<Class<? extends Model>> findModels(Context context) throws Exception {
        ClassLoader loader = Cache.class.getClassLoader();
        List<String> names = new ArrayList<>();
        if (loader instanceof BaseDexClassLoader) {
            DexFile dex = new DexFile(context.getPackageCodePath());
            names.addAll(Collections.list(dex.entries()));
            dex.close();
        } else {
            for (URL root : Collections.list(loader.getResources(""))) {
                if ("file".equals(root.getProtocol())) addTableClasses(new File(root.toURI()), "", names);
            }
        }
        List<Class<? extends Model>> models = new ArrayList<>();
        for (String name : names) {
            try {
                Class<?> type = Class.forName(name, false, loader);
                if (Model.class.isAssignableFrom(type) && type.isAnnotationPresent(Table.class)) {
                    models.add(type.asSubclass(Model.class));
                }
            } catch (ClassNotFoundException | LinkageError ignored) {
                // a class the app never loads (missing optional dependency)
            }
        }
        return models;
    }

    private static void addTableClasses(File file, String name, List<String> names) throws Exception {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                addTableClasses(child, name.isEmpty() ? child.getName() : name + "." + child.getName(), names);
            }
        } else if (name.endsWith(".class") && new String(Files.readAllBytes(file.toPath()),
                StandardCharsets.ISO_8859_1).contains("com/activeandroid/annotation/Table")) {
            names.add(name.substring(0, name.length() - ".class".length()));
        }
    }
}
