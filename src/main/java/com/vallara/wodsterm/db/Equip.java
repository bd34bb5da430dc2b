/*
 * ActiveAndroid model for rows of equip_en, keyed by _id, with a single name column; DbOpener
 * creates that table.
 */
package com.vallara.wodsterm.db;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "equip_en", id = "_id")
public class Equip extends Model {

  @Column(name = "name")
  public String name;

  /**
   * ActiveAndroid builds loaded rows through this no-argument constructor.
   */
  public Equip() {
  }

  public Equip(String name ) {
    super();
    this.name = name;
  }
}
