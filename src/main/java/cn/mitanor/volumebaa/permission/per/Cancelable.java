/*
 * Contract for ending an operation, shared by Rationale and SettingService.
 */
package cn.mitanor.volumebaa.permission.per;

public interface Cancelable
{
    /**
     * 终止.
     */
    void cancel();
}
