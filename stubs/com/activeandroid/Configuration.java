/*
 * Stand-in for ActiveAndroid's Configuration (com.activeandroid): the database file, its version
 * and the model classes.
 */
package com.activeandroid;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Configuration {
  final Context mContext;
  final String mDatabaseName;
  final int mDatabaseVersion;
  final List<Class<? extends Model>> mModelClasses;

  private Configuration(Builder builder) {
    mContext = builder.mContext.getApplicationContext();
    mDatabaseName = builder.mDatabaseName;
    mDatabaseVersion = builder.mDatabaseVersion;
    mModelClasses = builder.mModelClasses;
  }

  public static class Builder {
    private final Context mContext;
    private String mDatabaseName = "Application.db";
    private int mDatabaseVersion = 1;
    private final List<Class<? extends Model>> mModelClasses = new ArrayList<>();

    public Builder(Context context) {
      mContext = context;
    }

    public Builder addModelClass(Class<? extends Model> modelClass) {
      mModelClasses.add(modelClass);
      return this;
    }

    public Builder setDatabaseName(String databaseName) {
      mDatabaseName = databaseName;
      return this;
    }

    public Builder setDatabaseVersion(int databaseVersion) {
      mDatabaseVersion = databaseVersion;
      return this;
    }

    /**
     * Uses only the builder's values, whereas ActiveAndroid's create() reads unset ones from the
     * AA_DB_NAME and AA_DB_VERSION manifest meta-data.
     */
    public Configuration create() {
      return new Configuration(this);
    }
  }
}
