package ui.capture;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.DatePicker;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;

import java.lang.reflect.Field;
import java.util.Calendar;

import app.resources.ids.ColorIds;
import app.resources.ids.StyleIds;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
  private DatePickerDialog.OnDateSetListener dateSetListener;

  /** Aplicar color de division de vista */
  public static void applyDividerColors(DatePicker datePicker) {
    Resources systemResources = Resources.getSystem();
    // System ids are looked up by name. A picker that is not found comes back null and is skipped
    // by setDividerColor.
    int day_id = systemResources.getIdentifier("day", "id", "android");
    int month_id = systemResources.getIdentifier("month", "id", "android");
    int year_id = systemResources.getIdentifier("year", "id", "android");
    NumberPicker day_picker = datePicker.findViewById(day_id);
    NumberPicker month_picker = datePicker.findViewById(month_id);
    NumberPicker year_picker = datePicker.findViewById(year_id);

    setDividerColor(day_picker);
    setDividerColor(month_picker);
    setDividerColor(year_picker);
  }

  /**
   * Crea el fragmento con el listener para seleccion de fecha
   */
  public static DatePickerFragment newInstance(DatePickerDialog.OnDateSetListener dateSetListener) {
    // Creating the fragment through here attaches the listener that onDateSet forwards to.
    DatePickerFragment fragment = new DatePickerFragment();
    fragment.setDateSetListener(dateSetListener);
    return fragment;
  }

  /** Anula el color de separacion entre valores */
  private static void setDividerColor(NumberPicker picker) {
    if (picker == null)
      return;

    final int count = picker.getChildCount();

    // The body does not depend on i, and with no children the divider is left unchanged.
    for(int i = 0; i < count; i++){
      try{
        // getDeclaredField searches only the runtime class, so a NumberPicker subclass raises
        // NoSuchFieldException, which is logged.
        Field dividerField = picker.getClass().getDeclaredField("mSelectionDivider");
        dividerField.setAccessible(true);
        ColorDrawable colorDrawable = new ColorDrawable(picker.getResources().getColor(ColorIds.dividerColor));
        dividerField.set(picker, colorDrawable);
        picker.invalidate();
      }
      catch(Exception e){
        Log.w("setDividerColor", e);
      }
    }
  }

  /** Retornar dialogo de seleccion de fecha */
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // The dialog opens on today's date. Calendar.MONTH is zero-based, as DatePickerDialog expects;
    // for example, March is 2.
    final Calendar calendar = Calendar.getInstance();
    int year = calendar.get(Calendar.YEAR);
    int month = calendar.get(Calendar.MONTH);
    int day = calendar.get(Calendar.DAY_OF_MONTH);
    DatePickerDialog dateDialog = new DatePickerDialog(getActivity(), StyleIds.datePickerTheme, this, year, month, day);
    applyDividerColors(dateDialog.getDatePicker());
    return dateDialog;
  }

  public void setDateSetListener(DatePickerDialog.OnDateSetListener dateSetListener) {
    this.dateSetListener = dateSetListener;
  }

  /**
   * Listener de captura de datos de dialogo
   *
   * @param year Ano aprobado
   * @param month Mes aprobado
   * @param day Dia aprobado
   */
  @Override
  public void onDateSet(DatePicker view, int year, int month, int day) {
    // dateSetListener must be set, as newInstance does, before a date is chosen; otherwise the
    // chosen date is not forwarded.
    if (dateSetListener != null)
      dateSetListener.onDateSet(view, year, month, day);
  }
}
