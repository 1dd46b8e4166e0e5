// Stand-in for the ActiveAndroid ORM: database name, version and type serializers for initialize().
package com.activeandroid;

import android.content.Context;

import com.activeandroid.serializer.TypeSerializer;

import java.util.ArrayList;
import java.util.List;

public final class Configuration {
    final Context context;
    final String databaseName;
    final int databaseVersion;
    final List<Class<? extends TypeSerializer>> typeSerializers;

    private Configuration(Builder builder) {
        context = builder.mContext;
        databaseName = builder.mDatabaseName;
        databaseVersion = builder.mDatabaseVersion;
        typeSerializers = builder.mTypeSerializers;
    }

    public static final class Builder {
        private final Context mContext;
        /**
         * If the setters are not called, name and version keep these defaults here. ActiveAndroid
         * first falls back to the manifest's AA_DB_NAME and AA_DB_VERSION meta-data.
         */
        private String mDatabaseName = "Application.db";
        private int mDatabaseVersion = 1;
        private final List<Class<? extends TypeSerializer>> mTypeSerializers = new ArrayList<>();

        public Builder(Context context) {
            mContext = context.getApplicationContext();
        }

        public Builder setDatabaseName(String databaseName) {
            mDatabaseName = databaseName;
            return this;
        }

        public Builder setDatabaseVersion(int databaseVersion) {
            mDatabaseVersion = databaseVersion;
            return this;
        }

        public Builder addTypeSerializer(Class<? extends TypeSerializer> typeSerializer) {
            mTypeSerializers.add(typeSerializer);
            return this;
        }

        public Configuration create() {
            return new Configuration(this);
        }
    }
}
