package cn.mitanor.utils.util.widget;

/**
 * Date picker kept only as a field type; BalanceActivity picks dates with DatePickerDialog.
 */
public class CustomDatePicker {
}
