/*
 * Shows a layout of five check boxes and keeps abnone exclusive of the other four: checking abnone
 * clears all four, and checking any of the four clears abnone. onCreateView sets the layout,
 * initView finds the boxes and wires their listeners, and the base class then builds the view that
 * is returned. The boxes live in public static fields, so they outlive the fragment and point at
 * the views of whichever instance ran initView last.
 */
package com.calnotor.doctor_pro.antithro_fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.ui_.base.BaseFragment;

public class AbleFragment0 extends BaseFragment {

    /**
     * These are null until initView runs, and each new instance overwrites them.
     */
    public static CheckBox abzhijia, ab7dongmai, ab30dongmai, abtiahebing, abnone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is set before initView so that the id lookups that follow run against it.
        setFragmentContentView(R.layout.ablefragment0);
        initView();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initView() {
        abzhijia = (CheckBox) findViewById(R.id.cb_zhijia);
        ab7dongmai = (CheckBox) findViewById(R.id.cb_7dongmai);
        ab30dongmai = (CheckBox) findViewById(R.id.cb_30dongmai);
        abtiahebing = (CheckBox) findViewById(R.id.cb_tiahebing);
        abnone = (CheckBox) findViewById(R.id.cb_none);

        // Unchecking the other four here calls their listeners, but those act only when their own
        // box is checked, so the chain stops at once.
        abnone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                if (abnone.isChecked()) {
                    abzhijia.setChecked(false);
                    ab30dongmai.setChecked(false);
                    abtiahebing.setChecked(false);
                    ab7dongmai.setChecked(false);
                }
            }
        });


        // The four listeners below clear abnone only when a box is checked, so unchecking boxes
        // can leave nothing selected at all.
        abzhijia.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (abzhijia.isChecked()) {
                    abnone.setChecked(false);
                }
            }
        });
        ab30dongmai.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (ab30dongmai.isChecked()) {
                    abnone.setChecked(false);
                }
            }
        });
        abtiahebing.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (abtiahebing.isChecked()) {
                    abnone.setChecked(false);
                }
            }
        });
        ab7dongmai.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (ab7dongmai.isChecked()) {
                    abnone.setChecked(false);
                }
            }
        });
    }
}
