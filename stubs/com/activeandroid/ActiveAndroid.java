/*
 * Stand-in for ActiveAndroid (com.activeandroid), which this build's registry does not serve.
 * It keeps the configuration and opens the configured database file lazily, on first use, so a
 * content provider created before Application.onCreate does not create the file before the app
 * has put its prebuilt copy there.
 */
package com.activeandroid;

import android.database.sqlite.SQLiteDatabase;

public final class ActiveAndroid {
  private static Configuration sConfiguration;
  private static SQLiteDatabase sDatabase;

  private ActiveAndroid() {
  }

  /** A second call for the same application is a no-op. */
  public static synchronized void initialize(Configuration configuration) {
    if (sConfiguration != null && sConfiguration.mContext == configuration.mContext)
      return;
    if (sDatabase != null)
      sDatabase.close();
    sDatabase = null;
    sConfiguration = configuration;
  }

  public static synchronized SQLiteDatabase getDatabase() {
    if (sConfiguration == null)
      throw new IllegalStateException("ActiveAndroid is not initialized");
    if (sDatabase == null || !sDatabase.isOpen()) {
      sDatabase = SQLiteDatabase.openOrCreateDatabase(
          sConfiguration.mContext.getDatabasePath(sConfiguration.mDatabaseName), null);
    }
    return sDatabase;
  }
}
