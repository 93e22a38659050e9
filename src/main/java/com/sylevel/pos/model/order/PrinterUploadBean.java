/*
 * Serializable tree of data for one print upload. It holds top-level order, store, location,
 * customer, payment and table fields, a list of BasicPrinterFele records and a list of
 * OfflinePrintOrderGoodsDTO goods lines. Each goods line carries its own DeskChargingModel list
 * and a list of BasicPrinterFunctionClassRelList entries, which in turn hold ClassGoodsRelList
 * entries, so the data nests four levels deep from the bean. All five classes only store and
 * return values; lists are kept by reference and stay null until set. Each nested class is static
 * and Serializable with its own serialVersionUID, so standard Java serialization can write the
 * whole tree, provided the DeskChargingModel objects in it are serializable as well.
 */
package com.sylevel.pos.model.order;

import com.sylevel.pos.model.desk.DeskChargingModel;

import java.io.Serializable;
import java.util.List;

/**
 * The top-level fields are independent values with no derived totals: payPrice and totalPrice are
 * set separately, and nothing here relates one to the other.
 */
public class PrinterUploadBean  implements Serializable {
	/**
	 * Checked on deserialization; changing it makes bytes written with the old value unreadable as
	 * this class.
	 */
	private static final long serialVersionUID = 44561251234L;
    private String   address; //地址
    private String  areaName;//区域名称
    /**
     * Printer records for this upload; the list passed to the setter is kept as it is, not copied.
     */
    private List<BasicPrinterFele>  basicPrinterFeleList;
    private String   cityName;// 城市名称
    private String   employeesName;//员工名称
    private String   memberPhone;//客户电话
    /**
     * Goods lines to print. Each line brings its own charge list and mapping entries, so this list
     * is the entry point to the deeper levels of the tree.
     */
    private List<OfflinePrintOrderGoodsDTO>  offlinePrintOrderGoodsDTOList;
    /**
     * orderCode and orderNo are two separate strings, and nothing here keeps them consistent with
     * each other.
     */
    private String   orderCode;//订单号
    private String   orderNo; //订单编号
    private String   orderTime;//下单时间
    /**
     * orderType and payType are bare int codes that take any value. 0 is both the default and a
     * possible code, so an unset type looks like code 0.
     */
    private int  orderType;// 订单类型
    private String    orgName;// 组织名称
    private String   orgPhone; //组织电话
    /**
     * payPrice and totalPrice are doubles with no rounding applied, kept exactly as the setters
     * receive them.
     */
    private  double    payPrice; // 支付价格
    private int  payType; // 支付方式
    private String     provinceName; //省份名称
    private String   refundReason; //退款原因
    /**
     * Defaults to 0 if never set, and no lower bound is checked.
     */
    private  int      repastNum; // 就餐人数
    private String   tableName;   //桌位名称
    private  double    totalPrice; // 总金额


    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaName() {
        return areaName;
    }

    /**
     * Keeps the given reference, so later changes the caller makes to that list appear here; null
     * is stored as null.
     */
    public void setBasicPrinterFeleList(List<BasicPrinterFele> basicPrinterFeleList) {
        this.basicPrinterFeleList = basicPrinterFeleList;
    }

    public List<BasicPrinterFele> getBasicPrinterFeleList() {
        return basicPrinterFeleList;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setEmployeesName(String employeesName) {
        this.employeesName = employeesName;
    }

    public String getEmployeesName() {
        return employeesName;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public void setOfflinePrintOrderGoodsDTOList(List<OfflinePrintOrderGoodsDTO> offlinePrintOrderGoodsDTOList) {
        this.offlinePrintOrderGoodsDTOList = offlinePrintOrderGoodsDTOList;
    }

    /**
     * Returns the live list, or null when unset; callers need a null check before looping over
     * goods lines.
     */
    public List<OfflinePrintOrderGoodsDTO> getOfflinePrintOrderGoodsDTOList() {
        return offlinePrintOrderGoodsDTOList;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgPhone(String orgPhone) {
        this.orgPhone = orgPhone;
    }

    public String getOrgPhone() {
        return orgPhone;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getPayType() {
        return payType;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public void setRepastNum(int repastNum) {
        this.repastNum = repastNum;
    }

    public int getRepastNum() {
        return repastNum;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public double getTotalPrice() {
        return totalPrice;
    }


    /**
     * One printer record. printerType and widthType are ints here, while PrintFuncModel keeps
     * widthType as a String, so moving a width value between the two needs a conversion.
     */
    public static class BasicPrinterFele  implements Serializable {
		/**
		 * Each nested class has its own serialVersionUID, and each is checked separately when that
		 * class is read back.
		 */
		private static final long serialVersionUID = 44565878441234L;
        private  String  createTime ;
        private  int   id;
        private  String    modifyTime ;
        private  int   orgId;
        /**
         * Held and returned as a plain String, so it travels in this object's serialized form like
         * any other field.
         */
        private  String   printerKey;
        private  String    printerModel;
        private   String   printerName ;
        private  String   printerNo ;
        private   int    printerType;
        /**
         * An int code that this class stores but never reads or checks.
         */
        private   int     status ;
        private   int   widthType;


        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public void setOrgId(int orgId) {
            this.orgId = orgId;
        }

        public int getOrgId() {
            return orgId;
        }

        public void setPrinterKey(String printerKey) {
            this.printerKey = printerKey;
        }

        public String getPrinterKey() {
            return printerKey;
        }

        public void setPrinterModel(String printerModel) {
            this.printerModel = printerModel;
        }

        public String getPrinterModel() {
            return printerModel;
        }

        public void setPrinterName(String printerName) {
            this.printerName = printerName;
        }

        public String getPrinterName() {
            return printerName;
        }

        public void setPrinterNo(String printerNo) {
            this.printerNo = printerNo;
        }

        public String getPrinterNo() {
            return printerNo;
        }

        public void setPrinterType(int printerType) {
            this.printerType = printerType;
        }

        public int getPrinterType() {
            return printerType;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }

        public void setWidthType(int widthType) {
            this.widthType = widthType;
        }

        public int getWidthType() {
            return widthType;
        }
    }

    /**
     * One goods line for printing. Compared with OrderPrintSubmitModel, it keeps display fields
     * such as practiceName and unitName, drops ids such as unitId and practiceId, and adds the
     * mapping entries.
     */
    public static class OfflinePrintOrderGoodsDTO   implements Serializable{
		private static final long serialVersionUID = 4457785841251234L;
        /**
         * Nested mapping entries; each entry holds its own ClassGoodsRelList, one level further
         * down.
         */
        private    List<BasicPrinterFunctionClassRelList>   basicPrinterFunctionClassRelList;


        private   int   classId;
        private   String   className;
        private   int    comboGoodsId;
        private   String    comboGoodsName;
        private    int   comboGoodsNum;
        /**
         * The getter and setter expose this list as the property chargingList, while
         * OrderPrintSubmitModel and OrderSubmiRefundModel name the matching list
         * orderInfoGoodsChargingList, so copying by property name does not carry it across.
         */
        private   List<DeskChargingModel>    chargingList;
        private   String   practiceName;
        private   String  remarkInfo;
        private   double   salePrice;
        private   int   sourceType;
        private   String   specName ;
        private   String   unitName;

        public void setBasicPrinterFunctionClassRelList(List<BasicPrinterFunctionClassRelList> basicPrinterFunctionClassRelList) {
            this.basicPrinterFunctionClassRelList = basicPrinterFunctionClassRelList;
        }

        public List<BasicPrinterFunctionClassRelList> getBasicPrinterFunctionClassRelList() {
            return basicPrinterFunctionClassRelList;
        }

        public void setClassId(int classId) {
            this.classId = classId;
        }

        public int getClassId() {
            return classId;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getClassName() {
            return className;
        }

        public void setComboGoodsId(int comboGoodsId) {
            this.comboGoodsId = comboGoodsId;
        }

        public int getComboGoodsId() {
            return comboGoodsId;
        }

        public void setComboGoodsName(String comboGoodsName) {
            this.comboGoodsName = comboGoodsName;
        }

        public String getComboGoodsName() {
            return comboGoodsName;
        }

        public void setComboGoodsNum(int comboGoodsNum) {
            this.comboGoodsNum = comboGoodsNum;
        }

        public int getComboGoodsNum() {
            return comboGoodsNum;
        }

        /**
         * The parameter name differs from the field, so the assignment needs no this. prefix. The
         * reference is stored, not copied.
         */
        public void setChargingList(List<DeskChargingModel> goodsChargingList) {
            chargingList = goodsChargingList;
        }

        public List<DeskChargingModel> getChargingList() {
            return chargingList;
        }

        public void setPracticeName(String practiceName) {
            this.practiceName = practiceName;
        }

        public String getPracticeName() {
            return practiceName;
        }

        public void setRemarkInfo(String remarkInfo) {
            this.remarkInfo = remarkInfo;
        }

        public String getRemarkInfo() {
            return remarkInfo;
        }

        public void setSalePrice(double salePrice) {
            this.salePrice = salePrice;
        }

        public double getSalePrice() {
            return salePrice;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public int getSourceType() {
            return sourceType;
        }

        public void setSpecName(String specName) {
            this.specName = specName;
        }

        public String getSpecName() {
            return specName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getUnitName() {
            return unitName;
        }
    }

    /**
     * Mapping entry that sits under a goods line. isAllGoods is stored as an int, and nothing here
     * ties it to whether classGoodsRelList is null or empty.
     */
    public static class BasicPrinterFunctionClassRelList implements Serializable {
			private static final long serialVersionUID = 45644586151234L;
        private   List<ClassGoodsRelList>   classGoodsRelList;
        private   int   comboGoodsClassId;
        private   String    comboGoodsClassName;
        private   String    createTime;
        private   int       id;
        private   int       isAllGoods;
        private   String    modifyTime;
        private   int      orgId;
        /**
         * printerFunctionId appears both here and in each ClassGoodsRelList child, and nothing
         * keeps the two equal, so a child can carry a different id from its parent.
         */
        private   int      printerFunctionId;
        /**
         * printerType and widthType repeat the same-named fields of BasicPrinterFele and are set
         * independently of them.
         */
        private   int      printerType;
        private   int      type;
        private   int     widthType;


        /**
         * Keeps the caller's list as it is; a null argument leaves this level with no children.
         */
        public void setClassGoodsRelList(List<ClassGoodsRelList> classGoodsRelList) {
            this.classGoodsRelList = classGoodsRelList;
        }

        public List<ClassGoodsRelList> getClassGoodsRelList() {
            return classGoodsRelList;
        }

        public void setComboGoodsClassId(int comboGoodsClassId) {
            this.comboGoodsClassId = comboGoodsClassId;
        }

        public int getComboGoodsClassId() {
            return comboGoodsClassId;
        }

        public void setComboGoodsClassName(String comboGoodsClassName) {
            this.comboGoodsClassName = comboGoodsClassName;
        }

        public String getComboGoodsClassName() {
            return comboGoodsClassName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setIsAllGoods(int isAllGoods) {
            this.isAllGoods = isAllGoods;
        }

        public int getIsAllGoods() {
            return isAllGoods;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public void setOrgId(int orgId) {
            this.orgId = orgId;
        }

        public int getOrgId() {
            return orgId;
        }

        public void setPrinterFunctionId(int printerFunctionId) {
            this.printerFunctionId = printerFunctionId;
        }

        public int getPrinterFunctionId() {
            return printerFunctionId;
        }

        public void setPrinterType(int printerType) {
            this.printerType = printerType;
        }

        public int getPrinterType() {
            return printerType;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public void setWidthType(int widthType) {
            this.widthType = widthType;
        }

        public int getWidthType() {
            return widthType;
        }
    }

    /**
     * Leaf of the nesting: a combo goods id and name, a creation time, its own id and two link
     * ids. It holds no list, so the serialized tree ends at this class.
     */
    public static class ClassGoodsRelList    implements Serializable{
			private static final long serialVersionUID = 11144561251234L;
        private  int   comboGoodsId;
        private  String  comboGoodsName;
        private  String   createTime;
        /**
         * A plain int; nothing here checks that it matches the id of the
         * BasicPrinterFunctionClassRelList that contains this entry.
         */
        private   int     functionClassRelId;
        private   int    id;
        private   int    printerFunctionId;

        public void setComboGoodsId(int comboGoodsId) {
            this.comboGoodsId = comboGoodsId;
        }

        public int getComboGoodsId() {
            return comboGoodsId;
        }

        public void setComboGoodsName(String comboGoodsName) {
            this.comboGoodsName = comboGoodsName;
        }

        public String getComboGoodsName() {
            return comboGoodsName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setFunctionClassRelId(int functionClassRelId) {
            this.functionClassRelId = functionClassRelId;
        }

        public int getFunctionClassRelId() {
            return functionClassRelId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        /**
         * Stores the id as given; 0 is both the default and a storable value.
         */
        public void setPrinterFunctionId(int printerFunctionId) {
            this.printerFunctionId = printerFunctionId;
        }

        public int getPrinterFunctionId() {
            return printerFunctionId;
        }
    }


}
