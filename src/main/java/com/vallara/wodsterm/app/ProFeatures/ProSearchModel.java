/*
 * Holds the check state behind two pro search lists: one of exercise names and one of equipment.
 * Each adapter wraps its items in a small model with a checked flag. Every checkbox tap flips that
 * flag and pushes the complete list of checked items to the listener given as updateExs, so the
 * listener receives the whole selection rather than a change. Reset and ResetEq clear all flags
 * and report an empty selection the same way. The BillingRepository is used only to start the pro
 * purchase flow.
 */
package com.vallara.wodsterm.app.ProFeatures;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallara.wodsterm.SuchMoney.BillingRepository;
import com.vallara.wodsterm.app.R;
import com.vallara.wodsterm.db.Equip;

import java.util.ArrayList;
import java.util.List;

public class ProSearchModel {

    public BillingRepository _proHelper;
    /**
     * The adapters are public so ProSearchView can attach them to its RecyclerViews.
     */
    public ExAdapter _adap;
    public EquipAdapter equip_adapter;
    private IProWodSearchQueryUpdate _updateExs;

    public ProSearchModel(List<String> exList,
                          IProWodSearchQueryUpdate updateExs,
                          BillingRepository proHelper,
                          List<Equip> equipmentList,
                          IProWodSearchQueryUpdate updateEq) {
        // Every item starts unchecked.
        _adap = new ExAdapter(exList);
        equip_adapter = new EquipAdapter(equipmentList);
        _updateExs = updateExs;
        _proHelper = proHelper;
    }

    public void BecomeProHandler(Activity context) {
        _proHelper.startPro(context);
    }

    public void Reset() {
        _adap.ResetChecks();
        // After the reset, GetCheckedList yields an empty list, so the listener learns that no
        // exercise is selected.
        _updateExs.updateExList(_adap.GetCheckedList());
    }

    void ResetEq() {
        equip_adapter.ResetChecks();
        // Sends a new empty list; after ResetChecks, recomputing from the adapter would give the
        // same result.
        _updateExs.updateByEquipment(new ArrayList<Equip>());
    }

    /**
     * Replaces the equipment rows with unchecked entries for the given list.
     */
    public void updateEquip(List<Equip> equip) {
        equip_adapter.setData(equip);
    }

    /**
     * Pairs an item with its checked flag; each adapter keeps one model per row, in the order of
     * its input list.
     */
    private class EqModel {
        public Equip equip;
        public boolean checked;

        public EqModel(Equip _equip, boolean _checked) {
            equip = _equip;
            checked = _checked;
        }
    }

    private class ExModel {
        public String name;
        public boolean checked;

        public ExModel(String _name, boolean _checked) {
            name = _name;
            checked = _checked;
        }
    }

    class EquipAdapter extends RecyclerView.Adapter<EquipAdapter.ViewHolder> {
        public List<EqModel> mEquipment = new ArrayList<>();

        public EquipAdapter(List<Equip> _equip) {
            for (Equip e : _equip)
                mEquipment.add(new EqModel(e, false));
        }

        public void ResetChecks() {
            for (EqModel e : mEquipment)
                e.checked = false;
            notifyDataSetChanged();
        }

        /**
         * Walks the models in list order, so the result keeps display order and is empty when
         * nothing is checked.
         */
        private List<Equip> GetCheckedList() {
            List<Equip> checkedEquip = new ArrayList<>();
            for (EqModel e : mEquipment) {
                if (e.checked)
                    checkedEquip.add(e.equip);
            }

            return checkedEquip;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Both adapters inflate the same row layout, which holds a text view and a checkbox.
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.advanced_exercise_item, parent, false);
            ViewHolder vh = new ViewHolder(v);
            return vh;
        }

        public void setData(List<Equip> equipList) {
            if (mEquipment == null)
                mEquipment = new ArrayList<>();
            // Rebuilding the models in place drops any earlier equipment checks;
            // notifyDataSetChanged then rebinds every row.
            mEquipment.clear();
            for (Equip e : equipList)
                mEquipment.add(new EqModel(e, false));
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.eqName.setText(mEquipment.get(position).equip.name);
            holder.check.setChecked(mEquipment.get(position).checked);
            // The listener is reattached on each bind because row views are recycled. It toggles
            // this position's model and sends the whole checked list; for example, with rows 0 and
            // 2 checked, it sends those two items in that order.
            holder.check.setOnClickListener((x) -> {
                mEquipment.get(position).checked = !mEquipment.get(position).checked;
                _updateExs.updateByEquipment(GetCheckedList());
            });
        }

        @Override
        public int getItemCount() {
            return mEquipment.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            CheckBox check;
            TextView eqName;

            public ViewHolder(View itemView) {
                super(itemView);
                eqName = itemView.findViewById(R.id.exercise_text);
                check = itemView.findViewById(R.id.exercise_check);
            }
        }
    }

    class ExAdapter extends RecyclerView.Adapter<ExAdapter.ViewHolder> {
        List<ExModel> _exs = new ArrayList<>();

        ExAdapter(List<String> ex) {
            for (String e : ex)
                _exs.add(new ExModel(e, false));
        }

        public void ResetChecks() {
            for (ExModel e : _exs)
                e.checked = false;
            notifyDataSetChanged();
        }

        private List<String> GetCheckedList() {
            List<String> checkedExs = new ArrayList<>();
            for (ExModel e : _exs) {
                if (e.checked)
                    checkedExs.add(e.name);
            }

            return checkedExs;
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.advanced_exercise_item, parent, false);
            ViewHolder vh = new ViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            holder._exName.setText(_exs.get(position).name);
            // Setting the box from the model on each bind stops a recycled row from showing
            // another row's state.
            holder._box.setChecked(_exs.get(position).checked);
            holder._box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    _exs.get(position).checked = !_exs.get(position).checked;
                    _updateExs.updateExList(GetCheckedList());
                }
            });
        }

        @Override
        public int getItemCount() {
            return _exs.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView _exName;
            CheckBox _box;

            public ViewHolder(View itemView) {
                super(itemView);
                _exName = itemView.findViewById(R.id.exercise_text);
                _box = itemView.findViewById(R.id.exercise_check);
            }
        }
    }

}
