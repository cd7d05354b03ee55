/*
 * Comparator for two bean types. Sports-data entries sort ascending by timeSort, and players sort
 * descending by mil; the first argument's type picks the rule.
 */
package com.ut.impulse.utils;

import com.ut.impulse.model.MotionDataBean;
import com.ut.impulse.personal.model.PlayersBean;

import java.util.Comparator;

public class SortUtils implements Comparator {
    private int flag;
    @Override
    public int compare(Object o1, Object o2) {
        if (o1 instanceof MotionDataBean.DataBean.GetSportsDatasListBean){
            MotionDataBean.DataBean.GetSportsDatasListBean list1 = (MotionDataBean.DataBean.GetSportsDatasListBean) o1;
            MotionDataBean.DataBean.GetSportsDatasListBean list2 = (MotionDataBean.DataBean.GetSportsDatasListBean) o2;
            // Subtraction gives ascending order: timeSort 3 against 5 yields -2, so 3 comes first.
            flag = list1.getTimeSort() -list2.getTimeSort() ;
        }else if (o1 instanceof PlayersBean){
            PlayersBean list1 = (PlayersBean) o1;
            PlayersBean list2 = (PlayersBean) o2;
            // Compared explicitly and reversed: mil 10 against 4 yields -1, so the larger value
            // sorts first.
            flag = list1.getMil() >list2.getMil() ? -1 : (list1.getMil() < list2.getMil() ? 1 : 0) ;
        }
        return flag ;
    }
}
