/*
 * Receives the full current selection whenever pro search checkboxes change.
 */
package com.vallara.wodsterm.app.ProFeatures;

import com.vallara.wodsterm.db.Equip;

import java.util.List;

public interface IProWodSearchQueryUpdate {
    void updateExList(List<String> exs);

    void updateByEquipment(List<Equip> equipments);
}
