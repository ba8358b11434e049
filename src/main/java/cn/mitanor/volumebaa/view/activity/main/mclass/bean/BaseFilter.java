/*
 * Gives a filter entry's display text and its id to any code that lists filter entries.
 */
package cn.mitanor.volumebaa.view.activity.main.mclass.bean;

public interface BaseFilter {

    String getFilterStr();

    String getFilterId();

}
