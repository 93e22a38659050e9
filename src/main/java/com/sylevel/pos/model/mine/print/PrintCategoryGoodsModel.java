/*
 * Describes one goods entry in a print category list: its goods ID, name and record ID, plus a
 * selection flag that is not part of the class comment's sample payload.
 */
package com.sylevel.pos.model.mine.print;

public class PrintCategoryGoodsModel {
    /**
     * comboGoodsId : 1200667261743243266
     * comboGoodsName : 2
     * id : 1200667242452586497
     */

    private long comboGoodsId;
    private String comboGoodsName;
    private long id;
    /**
     * Starts false. isSelect and setSelect follow the boolean bean naming pattern, so bean tools
     * see a property named select, not isSelect.
     */
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public long getComboGoodsId() {
        return comboGoodsId;
    }

    public void setComboGoodsId(long comboGoodsId) {
        this.comboGoodsId = comboGoodsId;
    }

    public String getComboGoodsName() {
        return comboGoodsName;
    }

    public void setComboGoodsName(String comboGoodsName) {
        this.comboGoodsName = comboGoodsName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
