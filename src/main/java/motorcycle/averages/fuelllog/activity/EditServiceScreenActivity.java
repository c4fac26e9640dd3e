/*
 * Lets the user edit one saved service log entry: the entry arrives as JSON in the launching
 * intent, its fields fill the form, and Save writes the edited values back through
 * updateServiceData under the entry's id. onCreate runs its setup steps in a fixed order, because
 * setData and viewAllData read the serviceDetail that collectBundleData parses, and viewAllData
 * needs the database that prepareDB opens. The vehicle spinner is backed by vehicleDetailList,
 * whose positions match the spinner's positions. Both date fields share one Calendar. Leaving with
 * changed fields asks for confirmation, and saving or leaving can trigger a StartApp interstitial
 * ad.
 */
package motorcycle.averages.fuelllog.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import motorcycle.averages.fuelllog.R;
import motorcycle.averages.fuelllog.adapter.VehicleSpinnerAdapter;
import motorcycle.averages.fuelllog.base.BaseActivity;
import motorcycle.averages.fuelllog.localdatabase.DatabaseHelper;
import motorcycle.averages.fuelllog.model.ServiceListDetail;
import motorcycle.averages.fuelllog.model.VehicleDetail;
import motorcycle.averages.fuelllog.utils.AdsUtils;
import motorcycle.averages.fuelllog.utils.Constant;
import motorcycle.averages.fuelllog.utils.Utils;

public class EditServiceScreenActivity extends BaseActivity implements View.OnClickListener
{
    @BindView(R.id.spVehicle)
    Spinner spVehicle;

    @BindView(R.id.spServiceDate)
    Spinner spServiceDate;

    @BindView(R.id.spNextTarget)
    Spinner spNextTarget;

    @BindView(R.id.edServiceDistance)
    EditText edServiceDistance;

    @BindView(R.id.edServiceDate)
    EditText edServiceDate;

    @BindView(R.id.edTarget)
    EditText edTarget;

    @BindView(R.id.edNextTargetDate)
    EditText edNextTargetDate;

    @BindView(R.id.edRemarksAny)
    EditText edRemarksAny;

    @BindView(R.id.tvSave)
    TextView tvSave;

    @BindView(R.id.tvServiceType)
    TextView tvServiceType;

    @BindView(R.id.tvNextTargetType)
    TextView tvNextTargetType;


    private DatabaseHelper myDb;
    /**
     * Shared by both date pickers: each picker opens on this calendar's current date and writes
     * the chosen date back into it, so picking one date moves the date the other picker opens on.
     */
    private Calendar myCalendar = Calendar.getInstance();
    /**
     * Holds the vehicles in cursor order; index i is the vehicle shown at spinner position i,
     * which addData relies on when it reads the selected registration number.
     */
    private List<VehicleDetail> vehicleDetailList = new ArrayList();
    /**
     * Entry being edited, parsed from the intent; it stays null when the intent carries no extras.
     */
    public ServiceListDetail serviceDetail;
    /**
     * The entry's id as text, set in setData and passed to updateServiceData to choose the row
     * that is overwritten.
     */
    private String serviceId;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Utils.changeStatusAndNavigationBarColor(getActivity());

        setContentView( R.layout.activity_editservice );
        // Binding must come before every later step, since they all read the @BindView fields.
        ButterKnife.bind(this);

        initializeBackPress();

        // Must run before setData and viewAllData, which fill the form and choose the spinner
        // entry from serviceDetail.
        collectBundleData();

        prepareSpinner();

        prepareDB();

        setWidgetOperations();

        setData();

        // Needs myDb, so it must stay after prepareDB.
        viewAllData();

        manageNextTargetDatePicker();

        manageServiceDatePicker();

        AdsUtils.loadStartAppInterstitialAds(EditServiceScreenActivity.this);
        RelativeLayout nativeAdView = findViewById(R.id.ad_container);
        // The banner ad is placed inside the ad_container layout of this screen.
        AdsUtils.loadStartAppBannerAds(getApplicationContext(), nativeAdView);
    }

    /**
     * initialize top back button
     */
    private void initializeBackPress()
    {
        ImageView ivBack = findViewById(R.id.ivBack);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed so the toolbar arrow gets the same unsaved-changes
                // check as the system back key.
                onBackPressed();
            }
        });
    }

    /**
     * Collect bundle data from previous activity
     */
    private void collectBundleData()
    {
        Bundle args = getIntent().getExtras();
        if (args != null)
        {
            String serviceDetailItem = args.getString("bSERVICE_DETAIL_ITEM", "");
            // Deserialises the JSON string from the previous screen into a ServiceListDetail;
            // without extras this line is skipped and serviceDetail remains null.
            serviceDetail = new Gson().fromJson(serviceDetailItem, new TypeToken<ServiceListDetail>()
            {
            }.getType());
        }
    }

    /**
     * prepare spinner data
     */
    private void prepareSpinner()
    {
        //for service spinner
        ArrayAdapter<String> aa = new ArrayAdapter<String>(this , android.R.layout.simple_spinner_item , Constant.lengthUnitType);
        // Both unit spinners are filled from the same Constant.lengthUnitType array, each through
        // its own adapter.
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spServiceDate.setAdapter(aa);

        //for next target spinner
        ArrayAdapter<String> aa1 = new ArrayAdapter<String>(this , android.R.layout.simple_spinner_item , Constant.lengthUnitType );
        aa1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spNextTarget.setAdapter(aa1);
    }

    /**
     * Prepare database
     */
    private void prepareDB()
    {
        myDb = new DatabaseHelper(getApplicationContext());
    }

    /**
     * Add Listener to widgets
     */
    private void setWidgetOperations()
    {
        tvSave.setOnClickListener(this);
    }

    /**
     * Set all the default text, title and data
     */
    private void setData()
    {
        /**********************
         * SET DATA ATTRIBUTE
         ***********************/

        setTitleText(getResources().getString(R.string.edit_service));

        /**********************
         * GET DATA TO BIND ALL
         ***********************/

        String serviceTypeString = Utils.getPref((getActivity()), "Distancemetric", "KM");
        Utils.getPref( (getActivity()), "Volumemetric", "Ltr");

        /**********************
         * BIND DATA TO VIEWS
         ***********************/

        //for service type label
        tvServiceType.setText(serviceTypeString);

        //for next target type label
        tvNextTargetType.setText(serviceTypeString);


        // Today's date is only the default; it is replaced below when an entry was passed in.
        edServiceDate.setText(Utils.getCurrentDate("dd-MMM-yyyy"));

        if( serviceDetail != null )
        {
            String serviceDistance  =  serviceDetail.getServiceDistance();
            String serviceDate = serviceDetail.getServiceDate();
            String nexttarget = serviceDetail.getNexttarget();
            String nexttargetDate = serviceDetail.getNexttargetDate();
            String remarkIfAny = serviceDetail.getRemarkIfAny();
            // Kept as text because updateServiceData takes the id as a String.
            serviceId = String.valueOf(serviceDetail.getId());
            edServiceDistance.setText(serviceDistance);
            edServiceDate.setText(serviceDate);
            edTarget.setText(nexttarget);
            edNextTargetDate.setText(nexttargetDate);
            edRemarksAny.setText(remarkIfAny);


        }
    }



    /**
     * Get all vehicle detail from database and set into spinner
     */
    public void viewAllData()
    {
        // Cleared first so that a repeated call does not append duplicate vehicles.
        vehicleDetailList.clear();
        Cursor res = myDb.getAllVehicleData();


        // With no vehicles the spinner keeps no adapter and vehicleDetailList stays empty, so
        // addData refuses to save.
        if( res.getCount() == 0 )
        {
            res.close();
            return;
        }

        // Add data into vehicle detail list
        while( res.moveToNext() )
        {
            VehicleDetail vehicleDetail = new VehicleDetail();
            // Columns are read by index, so this mapping depends on the column order of
            // getAllVehicleData: id, registration number, type, company, model, photo, meter
            // reading, reserve.
            vehicleDetail.setId( res.getInt(0) );
            vehicleDetail.setRegistrationNo( res.getString(1));
            vehicleDetail.setVehicleType( res.getString(2) );
            vehicleDetail.setCompanyName( res.getString(3) );
            vehicleDetail.setModoleName( res.getString(4) );
            vehicleDetail.setPhoto( res.getBlob(5) );
            vehicleDetail.setMeterereding( res.getString(6) );
            vehicleDetail.setReserve( res.getString(7) );

            vehicleDetailList.add( vehicleDetail );
        }
        // Closed once every row has been copied into vehicleDetailList.
        res.close();


        //prepare vehicle and set into spinner
        VehicleSpinnerAdapter vehicleSpinnerAdapter = new VehicleSpinnerAdapter( EditServiceScreenActivity.this , vehicleDetailList , myDb );
        spVehicle.setAdapter( vehicleSpinnerAdapter );
        // The spinner shows the entry's own vehicle, whose registration number is its vehicleId.
        for( int i = 0; serviceDetail != null && i < vehicleDetailList.size(); i++ )
        {
            // Matching is by registration number; if several vehicles matched, the last one would
            // stay selected, and with no match the spinner keeps its first position.
            if( vehicleDetailList.get(i).getRegistrationNo().equals( serviceDetail.getVehicleId() ) )
            {
                spVehicle.setSelection( i );
            }
        }
        spVehicle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Shows the database id of the chosen vehicle; the spinner position indexes
                // vehicleDetailList directly.
                showToast( vehicleDetailList.get(position).getId() + "");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Manage date picker for the service date field
     */
    private void manageServiceDatePicker()
    {
        // create an OnDateSetListener
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener()
        {
            @Override
            public void onDateSet(DatePicker view, int year , int monthOfYear , int dayOfMonth)
            {
                // Writes into the shared calendar, so the next-target picker will also open on
                // this date.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear );
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateServiceDateLabel();
            }
        };

        edServiceDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The dialog opens on the date currently held in myCalendar.
                DatePickerDialog dialog = new DatePickerDialog(   EditServiceScreenActivity.this , date , myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH) , myCalendar.get(Calendar.DAY_OF_MONTH) );
                // The minimum is now minus one second, so no day before today can be picked.
                dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                dialog.show();
            }
        });
    }

    private void updateServiceDateLabel()
    {
        String myFormat = "dd-MMM-yyyy";
        // Locale.US keeps the month abbreviation in English whatever the device language; the
        // fifth of March formats as 05-Mar followed by the four-digit year.
        SimpleDateFormat sdf = new SimpleDateFormat( myFormat, Locale.US);

        edServiceDate.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Manage date picker for the next target date field
     */
    private void manageNextTargetDatePicker()
    {
        // create an OnDateSetListener
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener()
        {
            @Override
            public void onDateSet(DatePicker view, int year , int monthOfYear , int dayOfMonth)
            {
                // Writes into the shared calendar, so the service-date picker will also open on
                // this date.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear );
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }
        };

        edNextTargetDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                DatePickerDialog dialog = new DatePickerDialog(   EditServiceScreenActivity.this , date , myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH) , myCalendar.get(Calendar.DAY_OF_MONTH) );
                dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                dialog.show();
            }
        });
    }

    private void updateLabel()
    {
        // Same pattern and locale as the service date, so both fields show dates in one format.
        String myFormat = "dd-MMM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat( myFormat, Locale.US);
        edNextTargetDate.setText(sdf.format(myCalendar.getTime()));
        edNextTargetDate.setText(sdf.format(myCalendar.getTime()));
    }


    /**
     * Update service data in database table
     */
    private void addData()
    {
        String serviceDistance =  edServiceDistance.getText().toString();
        String serviceDate = edServiceDate.getText().toString();
        String nexttarget = edTarget.getText().toString();
        String nexttargetDate = edNextTargetDate.getText().toString();
        String remarkIfAny = edRemarksAny.getText().toString();

        //get registration no
        int selectedPosition = spVehicle.getSelectedItemPosition();
        // Checked before indexing, because get(selectedPosition) on an empty list would throw; the
        // position read above is only used after this check.
        if( vehicleDetailList.size() <= 0 )
        {
            showToast(getString(R.string.please_select_vehicle_first));
            return;
        }

        // The registration number, not the vehicle's database id, is what gets stored for the
        // vehicle.
        String registrationNo = vehicleDetailList.get(selectedPosition).getRegistrationNo() + "";


        // Fields are checked in form order and only the first empty one is reported; with distance
        // and service date filled but next target empty, only the next-target message appears and
        // nothing is saved. All five fields, remarks included, must be non-empty.
        if( serviceDistance.length() > 0 )
        {
            if (serviceDate.length() > 0)
            {
                if (nexttarget.length() > 0)
                {
                    if (nexttargetDate.length() > 0)
                    {
                        if (remarkIfAny.length() > 0)
                        {
                            // The boolean from updateServiceData decides between closing the
                            // screen and staying with an error message.
                            if (myDb.updateServiceData(serviceId,registrationNo,serviceDistance, serviceDate, nexttarget, nexttargetDate, remarkIfAny))
                            {
                                showToast(getString(R.string.service_log_edited));
                                // The screen is finished before the interstitial is requested.
                                finish();
                                AdsUtils.showStartAppInterstitial(EditServiceScreenActivity.this);
                            }
                            else
                            {
                                showToast(getString(R.string.service_log_not_edited));
                            }
                        }
                        else
                        {
                            showToast(getString(R.string.please_enter_fuel_remark));
                        }
                    }
                    else
                    {
                        showToast(getString(R.string.please_enter_next_target));
                    }
                }
                else
                {
                    showToast(getString(R.string.please_enter_a_next_target));
                }
            }
            else
            {
                showToast(getString(R.string.please_enter_service_date));
            }
        }
        else
        {
            showToast(getString(R.string.please_enter_service_distance));
        }
    }
    private void lodeFullAd()
    {
        // Counts calls in the shared Utils.AdsCount and shows an ad only when the count equals
        // StartApp_click_count, then resets to zero; with a setting of 3 the first three calls
        // raise the count to 1, 2 and 3, and the fourth shows the ad, so an ad appears every
        // fourth call.
        if (Utils.AdsCount == Integer.parseInt(AdsUtils.StartApp_click_count))
        {
            AdsUtils.showStartAppInterstitial(EditServiceScreenActivity.this);
            Utils.AdsCount = 0;
        }
        else
        {
            Utils.AdsCount = Utils.AdsCount + 1;
        }
    }

    /**
     * Show alert when user click on back and Any data alredy filled but user does't save this and back
     */
    private void showConfirmDiscardDialog()
    {
        // Shown only when at least one form field differs from the loaded entry.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(getResources().getString(R.string.discard_changed));
        builder.setMessage( R.string.discard_changed_confirmation );

        builder.setPositiveButton( R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick( DialogInterface dialogInterface, int i) {
                // Yes closes the screen without saving and counts toward the ad threshold.
                finish();
                lodeFullAd();
            }
        });

        builder.setNegativeButton( R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick( DialogInterface dialogInterface, int i )
            {
                // No only dismisses the dialog, leaving the form as it was.
                dialogInterface.cancel();
            }
        });

        builder.show();
    }

    @Override
    public void onBackPressed()
    {
        String serviceDistance =  edServiceDistance.getText().toString();
        String serviceDate = edServiceDate.getText().toString();
        String nexttarget = edTarget.getText().toString();
        String nexttargetDate = edNextTargetDate.getText().toString();
        String remarkIfAny = edRemarksAny.getText().toString();

        // Each field is compared with the value loaded from serviceDetail in form order, and the
        // first difference opens the discard dialog. String.equals returns false for a null
        // argument, so a field whose stored value is null always counts as changed.
        if( serviceDistance.equals(serviceDetail.getServiceDistance()) )
        {
            if( serviceDate.equals( serviceDetail.getServiceDate() ))
            {
                if( nexttarget.equals( serviceDetail.getNexttarget() ) )
                {
                    if( nexttargetDate.equals( serviceDetail.getNexttargetDate() ) )
                    {
                        if( remarkIfAny.equals( serviceDetail.getRemarkIfAny() ))
                        {
                           // All five fields are unchanged: leave at once, then count toward the
                           // ad threshold.
                           super.onBackPressed();
                            lodeFullAd();
                        }
                        else
                        {
                            showConfirmDiscardDialog();
                        }

                    }
                    else
                    {
                        showConfirmDiscardDialog();
                    }
                }
                else
                {
                    showConfirmDiscardDialog();
                }
            }
            else
            {
                showConfirmDiscardDialog();
            }
        }
        else
        {
            showConfirmDiscardDialog();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // The keep-screen-on flag is cleared in onPause, onStop and onDestroy, so the window stops
        // holding the screen on once this activity leaves the foreground.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onStop()
    {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onStop();
    }

    @Override
    protected void onDestroy()
    {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    /**
     * Override click events
     * @param view which is clicked
     */
    @Override
    public void onClick(View view)
    {
        // Only the save label is handled; clicks on any other view fall through to default and do
        // nothing.
        switch ( view.getId() )
        {
            case R.id.tvSave:

                addData();

                break;

            default:
                break;
        }
    }
}
