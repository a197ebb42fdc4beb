/*
 * Answers, for an item position, whether it ends a row, column or page.
 */
package com.belnofen.top.util.layoutmanager;

public interface PageDecorationLastJudge {
    public boolean isLastRow(int pos);

    public boolean isLastColumn(int pos);

    public boolean isPageLast(int pos);
}
