/*
 * ActiveAndroid ContentProvider whose getConfiguration repeats DbOpener.initPersistance: the same
 * two models, WODs.db and version 9. Its DB_NAME and VERSION copy DbOpener's, so a change to one
 * must be made in both.
 */
package com.vallara.wodsterm.db;

import com.activeandroid.Configuration;
import com.activeandroid.content.ContentProvider;

public class ProviderCustom extends ContentProvider {
  public static String DB_NAME = "WODs.db";

  private static final int VERSION = 9;

  @Override
  protected Configuration getConfiguration() {

    final Configuration.Builder builder = new Configuration.Builder(getContext());
    builder.addModelClass(PersonalResult.class);
    builder.addModelClass(Equip.class);
    builder.setDatabaseVersion(VERSION);
    builder.setDatabaseName(DB_NAME);

    return builder.create();
  }
}
