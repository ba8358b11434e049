/*
 * Cancelable task that adds one execute() method to run it.
 */
package cn.mitanor.volumebaa.permission.per;

public interface SettingService extends Cancelable {
    /**
     * 执行.
     */
    void execute();
}
