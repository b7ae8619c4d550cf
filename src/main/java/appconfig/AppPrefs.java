/*
 * Keeps the signed-in user's profile in the app's private "profile" preferences file. insert_data
 * writes it in one batch, and each getter reads one key, returning "" when that key is missing.
 * check_pref reports sign-in by whether "status" is present, and logouts empties the whole file.
 */
package appconfig;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs
{

    SharedPreferences  prefs;
    Context ctx;

    public AppPrefs(Context ctx)
    {

        this.ctx=ctx;
        prefs=ctx.getSharedPreferences("profile",Context.MODE_PRIVATE);

    }

    public String check_pref()
    {

        // Presence alone decides, so a stored status of "" still gives "1". insert_data with a
        // null status removes the key, because Android treats putString with null as remove, and
        // then this gives "0".
        if(prefs.contains("status")){return "1";}else{return "0";}

    }


    public String get_user_id(){
        return prefs.getString("UserID","");
    }

    public String get_User(){
        return prefs.getString("User","");
    }


    public  String get_PersonName(){
        return prefs.getString("PersonName","");
    }



    public  String get_ReportingID(){
        return prefs.getString("ReportingID","");
    }


    public  String get_DesignationID(){
        return prefs.getString("DesignationID","");
    }


    public  String get_User_Type(){
        return prefs.getString("User_Type","");
    }


    public  String get_EmailID(){
        return prefs.getString("EmailID","");
    }



    public  String get_Mobile(){
        return prefs.getString("Mobile","");
    }


    public  String get_status(){
        return prefs.getString("status","");
    }





    public void insert_data(String UserID,
                            String User,
                            String PersonName,
                            String ReportingID,
                            String DesignationID,
                            String User_Type,
                            String EmailID,
                            String Mobile,
                            String status){

        SharedPreferences.Editor edts=prefs.edit();
        edts.putString("UserID",UserID);
        edts.putString("User", User);
        edts.putString("PersonName", PersonName);
        edts.putString("ReportingID",ReportingID);
        edts.putString("DesignationID",DesignationID);
        edts.putString("User_Type",User_Type);
        edts.putString("EmailID",EmailID);
        edts.putString("Mobile", Mobile);
        edts.putString("status",status);
        // commit writes synchronously on the calling thread; its boolean result is dropped.
        edts.commit();

    }

    public String GET_USER_ID(){
        return prefs.getString("UserID","");
    }

    public void INSERT_ENQUIRY_TYPE( String enq_type){
        SharedPreferences.Editor edts=prefs.edit();
        // The enquiry type shares the file with the profile, so logouts wipes it too.
        edts.putString("type_enq", enq_type);
        edts.commit();
    }

    public String get_enq_type(){
        return prefs.getString("type_enq","");
    }



    public void logouts()
    {

        SharedPreferences.Editor edts=prefs.edit();
        // clear drops every key including status, so check_pref returns "0" afterwards.
        edts.clear();
        edts.commit();

    }

}
