/*
 * Wraps one personal result for a list row. It exposes the exercise name, text and value as
 * bindable strings, and a click forwards the result to the callback it was given.
 */
package com.vallara.wodsterm.presenters;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.vallara.wodsterm.SuchMoney.onlinedb.IAction1;
import com.vallara.wodsterm.db.PersonalResult;

public class PersonalResultsItemPresenter extends BaseObservable {
    private IAction1<PersonalResult> mOnClick;
    private PersonalResult mResult;

    public PersonalResultsItemPresenter(PersonalResult result, IAction1<PersonalResult> onClick){
        mResult = result;
        mOnClick = onClick;
    }

    @Bindable
    public String getExName(){
        return mResult.getExName();
    }
    @Bindable
    public String getResultText(){
        return mResult.getText();
    }
    @Bindable
    public String getResultValue(){
        // The numeric value is rendered as text.
        return String.valueOf(mResult.getValue());
    }

    public void onClick(){
        // With no callback, a click does nothing.
        if(mOnClick!=null){
            mOnClick.execute(mResult);
        }
    }
}
