/*
 * Binds a string list to a Spinner by building a one-line dropdown ArrayAdapter in the
 * constructor, so creating the object is the whole effect.
 */
package co.renbevan.pkd;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;

public class Custom_Spins {

    Context ctx;

    public Custom_Spins(Context ctx ,Spinner spins, ArrayList<String> arrayList) {
        this.ctx=ctx;
        ArrayAdapter<String> adpts=new ArrayAdapter<String>(ctx,android.R.layout.simple_dropdown_item_1line,arrayList);
        spins.setAdapter(adpts);

    }

}
