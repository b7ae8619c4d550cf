/*
 * Builds the request URLs that go to the server at final_url, as GET query strings. The four list
 * URLs are stored as fields, and each method builds its URL from final_url when it is called.
 * Free-text values go through encode before they join the query. The pending, follow-up and
 * history methods append their ids as given. Nothing here sends a request; callers pass the
 * returned string to their own network code.
 */
package appconfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AppConfig {



   public String final_url="http://crm-host.example/CrmAPI/";
    /**
     * Field initializers run in declaration order when the object is built, so these four fields
     * take final_url as it is at that moment. Assigning final_url later changes what the methods
     * return, but not these fields.
     */
    public String Assigned_Executive_Name_Api=final_url+"All_Executives.php?Status=1";
    public String Item_Name_api=final_url+"item_lists.php?Status=1";
    public String Existing_Customer_api=final_url+"All_Customer.php?Status=1";
    public String STATE_GET_API=final_url+"All_State.php?Status=1";


    /**
     * Both credentials are encoded, so a password holding '&' or '#' still arrives whole; for
     * example "a&b" goes as "a%26b".
     */
    public String LoginNow(String username,String password){
        return final_url+"Log_In.php?user="+encode(username)+"&pass="+encode(password);
    }

    public String get_city(String state_name){
        return final_url+"All_City.php?Status=1&State="+encode(state_name);
    }

    /**
     * Each name is encoded on its own, so a space goes as %20 and a '&' inside a name cannot start
     * a new parameter.
     */
    public String get_country(String state_name,String city_name){
        return final_url+"All_Country.php?Status=1&State=" +encode(state_name)+"&City="+encode(city_name);
    }


    public String get_Pending_enquiry(String type_value,String user_id){
        // Both values are appended without encode, and a null argument becomes the text "null"
        // through string concatenation. Missed_order_follow_up builds the same page and
        // parameters, but takes its arguments in the other order.
        return final_url+"Pend_Lists.php?EnqCatID=" + type_value + "&UserID=" + user_id;
    }

    //FUPS ENQUIRY

    public String get_Followup_Both(String ids,String user_id){
        return final_url+"Fups_Lists.php?EnqCatID=" + ids + "&UserID=" + user_id;
    }


    public String Allexecutive_Order_api(){
        // Returns the same address as Assigned_Executive_Name_Api, but builds it on each call, so
        // it follows any later change to final_url.
        return final_url+"All_Executives.php?Status=1";
    }


    public String  All_Customer(){
        return final_url+"All_Customer.php?Status=1";
    }


    public String Item_Selections(){
        return final_url+"All_Items.php?Status=1";
    }


    //PENDING ENQUIRY BY USER PASSING

    public String Missed_order_follow_up(String user_id,String type){
        // Same request as get_Pending_enquiry, but here the user id comes first. Passing arguments
        // in get_Pending_enquiry's order would swap EnqCatID and UserID in the URL.
        return final_url+"Pend_Lists.php?EnqCatID="+type+"&UserID="+user_id;
    }

    public String enquiry_history(String enq_id,String type){
        return final_url+"Enq_History.php?EnqID="+enq_id+"&EnqCatID="+type;
    }



    /**
     * Each argument becomes one encoded "&Name=value" piece, and the pieces join after
     * "Enquiry.php?" in argument order. With 34 positional String parameters, swapping two
     * neighbours at a call site still compiles and sends each value under the other's name.
     */
    public String insert_Enquiry_Record
            ( String EnqCatID,
              String Enq_Date,
              String AssexcID,
              String CustType,
              String EnSource,
              String AccodeID,
              String CPerName,
              String CompName,
              String CAddress,
              String CStateID,
              String CCityID,
              String CountryID,
              String CZipCode,
              String CLandLine,
              String CMobileNo,
              String CFaxNo,
              String CEmailID,
              String EnItemID,
              String ITRemark,
              String QuStatus,
              String EnStatus,
              String UserID,
              String MatDate,
              String MatRemarks,
              String AssignedTo,
              String FupDate,
              String FupTime,
              String FupType,
              String FupRemarks,
              String FupNDate,
              String FupNTime,
              String FupLevel,
              String ClDate,
              String ClRemarks)
    {

        String EnqCatID_txt="&EnqCatID="+encode(EnqCatID);
        String Enq_Date_txt="&Enq_Date="+encode(Enq_Date);
        String AssexcID_txt="&AssexcID="+encode(AssexcID);
        String CustType_txt="&CustType="+encode(CustType);
        String EnSource_txt="&EnSource="+encode(EnSource);
        String AccodeID_txt="&AccodeID="+encode(AccodeID);
        String CPerName_txt="&CPerName="+encode(CPerName);
        String CompName_txt="&CompName="+encode(CompName);
        String CAddress_txt="&CAddress="+encode(CAddress);
        String CStateID_txt="&CStateID="+encode(CStateID);
        String CCityID_txt="&CCityID="+encode(CCityID);
        String CountryID_txt="&CountryID="+encode(CountryID);
        String CZipCode_txt="&CZipCode="+encode(CZipCode);
        String CLandLine_txt="&CLandLine="+encode(CLandLine);
        String CMobileNo_txt="&CMobileNo="+encode(CMobileNo);
        String CFaxNo_txt="&CFaxNo="+encode(CFaxNo);
        String CEmailID_txt="&CEmailID="+encode(CEmailID);
        String EnItemID_txt="&EnItemID="+encode(EnItemID);
        String ITRemark_txt="&ITRemark="+encode(ITRemark);
        String QuStatus_txt="&QuStatus="+encode(QuStatus);
        String EnStatus_txt="&EnStatus="+encode(EnStatus);
        String UserID_txt="&UserID="+encode(UserID);
        String MatDate_txt="&MatDate="+encode(MatDate);
        String MatRemarks_txt="&MatRemarks="+encode(MatRemarks);
        String AssignedTo_txt="&AssignedTo="+encode(AssignedTo);
        String FupDate_txt="&FupDate="+encode(FupDate);
        String FupTime_txt="&FupTime="+encode(FupTime);
        String FupType_txt="&FupType="+encode(FupType);
        String FupRemarks_txt="&FupRemarks="+encode(FupRemarks);
        String FupNDate_txt="&FupNDate="+encode(FupNDate);
        String FupNTime_txt="&FupNTime="+encode(FupNTime);
        String FupLevel_txt="&FupLevel="+encode(FupLevel);
        String ClDate_txt="&ClDate="+encode(ClDate);
        String ClRemarks_txt="&ClRemarks="+encode(ClRemarks);

        return final_url+"Enquiry.php?"+EnqCatID_txt+Enq_Date_txt+AssexcID_txt+CustType_txt+EnSource_txt+AccodeID_txt+CPerName_txt+CompName_txt+CAddress_txt+
                            CStateID_txt+CCityID_txt+CountryID_txt+CZipCode_txt+CLandLine_txt+CMobileNo_txt+CFaxNo_txt+CEmailID_txt+EnItemID_txt+ITRemark_txt+QuStatus_txt+
                            EnStatus_txt+UserID_txt+MatDate_txt+MatRemarks_txt+AssignedTo_txt+FupDate_txt+FupTime_txt+FupType_txt+FupRemarks_txt+FupNDate_txt+FupNTime_txt+
                            FupLevel_txt+ClDate_txt+ClRemarks_txt;
    }



    /**
     * Sends a status change for one enquiry, with sixteen values each encoded and joined in
     * argument order. The first piece has no leading '&' because it follows '?'. The argument
     * order differs from insert_Enquiry_Record (FupLevel comes before FupRemarks), so check the
     * order of calls copied from there.
     */
    public String EDIT_ENQUIRY_STATUS(String EnqCatID,
                               String Enq_ID,
                               String MatDate,
                               String AssignedTo,
                               String MatRemarks,
                               String FupDate,
                               String FupTime,
                               String FupType,
                               String FupNDate,
                               String FupNTime,
                               String FupLevel,
                               String FupRemarks,
                               String ClDate,
                               String ClRemarks,
                               String UserID,
                               String EnStatus

                               )
    {

        String get_EnqCatID="EnqCatID="+encode(EnqCatID);
        String get_Enq_ID="&Enq_ID="+encode(Enq_ID);
        String get_MatDate="&MatDate="+encode(MatDate);
        String get_AssignedTo="&AssignedTo="+encode(AssignedTo);
        String get_MatRemarks="&MatRemarks="+encode(MatRemarks);
        String get_FupDate="&FupDate="+encode(FupDate);
        String get_FupTime="&FupTime="+encode(FupTime);
        String get_FupType="&FupType="+encode(FupType);
        String get_FupNDate="&FupNDate="+encode(FupNDate);
        String get_FupNTime="&FupNTime="+encode(FupNTime);
        String get_FupLevel="&FupLevel="+encode(FupLevel);
        String get_FupRemarks="&FupRemarks="+encode(FupRemarks);
        String get_ClDate="&ClDate="+encode(ClDate);
        String get_ClRemarks="&ClRemarks="+encode(ClRemarks);
        String get_UserID="&UserID="+encode(UserID);
        String enquiry_status="&EnStatus="+encode(EnStatus);


        // encode writes upper-case hex, so a newline in any value appears here as "%0A" and the
        // replace below catches it; "\r\n" ends up as "%0D%20". A '%' typed by the user is already
        // "%25", so the typed text "%0A" arrives as "%250A" and is left alone.
        String final_gen_api=final_url+"Enquiry_Status.php?"+get_EnqCatID+get_Enq_ID+get_MatDate+get_AssignedTo+get_MatRemarks+get_FupDate+get_FupTime+get_FupType+get_FupNDate+get_FupNTime+get_FupLevel+get_FupRemarks+get_ClDate+get_ClRemarks+get_UserID+enquiry_status;

        // a line break in a remark goes as a space
        return final_gen_api.replace("%0A","%20");
    }

    // A query value goes percent-encoded, so that a space, '&', '=', '#' or '%' in it reaches the
    // server as typed; a value never set goes as "null".
    private static String encode(String value) {
        try {
            // URLEncoder uses HTML form encoding and writes a space as '+'. A literal '+' has
            // already become "%2B" by then, so swapping '+' for "%20" changes only spaces: "a b+c"
            // gives "a+b%2Bc", then "a%20b%2Bc".
            return URLEncoder.encode(String.valueOf(value), "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this catch cannot run; rethrowing as an
            // error spares callers a checked exception.
            throw new AssertionError(e);
        }
    }

}
