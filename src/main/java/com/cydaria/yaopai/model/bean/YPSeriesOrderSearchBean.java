/*
 * Holds one page of order search results as plain mutable data. The outer object carries four
 * paging counters and a list of ResultBean rows, and each row nests a BuyerBean, a SellerBean and
 * a SeriesBean next to flat copies of ids, names, prices, timestamps, refund details and deposit
 * values. No method computes, validates or links any value: every getter returns exactly what its
 * setter last stored, and an unset field keeps the Java default of 0, 0.0, false or null. Callers
 * create instances through the implicit no-argument constructors and fill them with setters, so
 * keeping related fields consistent is up to whoever populates them.
 */
package com.cydaria.yaopai.model.bean;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so a new page starts with all four counters at
 * 0 and Result at null until the setters run.
 */
public class YPSeriesOrderSearchBean {

    /**
     * The four paging counters are stored independently and nothing here derives one from another.
     * With Total 45 and PageSize 10, PageCount stays at whatever was set, or 0 if it was never
     * set, rather than becoming 5.
     */
    private int PageCount;
    private int PageIndex;
    private int PageSize;
    private int Total;

    /**
     * Null until setResult is called, so code that loops over getResult must handle null as well
     * as an empty list.
     */
    private List<ResultBean> Result;

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the
     * returned reference changes this page's contents.
     */
    public List<ResultBean> getResult() {
        return Result;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here; passing null puts the page back to having no list at all.
     */
    public void setResult(List<ResultBean> Result) {
        this.Result = Result;
    }

    /**
     * One order row. Because it is a public static nested class, it can be created with new
     * YPSeriesOrderSearchBean.ResultBean() without any outer instance, and it holds no reference
     * back to the page that lists it.
     */
    public static class ResultBean {
        /**
         * Every timestamp in this row, such as AcceptedAt, ClosedAt, CreatedAt, Expires and the
         * refund times, is a String that is never parsed here. Any ordering or date arithmetic
         * needs the caller to parse it first, and an unset one is null.
         */
        private String AcceptedAt;
        /**
         * AdjustAmount, CommissionAmount, DiscountAmount, Payment and RefundAmount are doubles
         * that default to 0.0. A value that was never set therefore looks the same as one
         * explicitly set to zero. Sums of them carry binary rounding; for example, 0.1 + 0.2 gives
         * 0.30000000000000004.
         */
        private double AdjustAmount;
        private boolean BuyerDeleted;
        private String BuyerId;
        /**
         * Each region id is an int defaulting to 0 and is stored apart from its name. Setting
         * CityId to a new value leaves CityName as it was, so callers must update both to keep
         * them matching; the same holds for the province and country pairs.
         */
        private int CityId;
        private String CityName;
        private String ClosedAt;
        private double CommissionAmount;
        /**
         * CommissionRate and CommissionAmount are separate fields. Nothing multiplies the rate by
         * Payment, so a rate of 0.1 with a Payment of 200.0 does not produce an amount of 20.0
         * here unless a caller sets it.
         */
        private double CommissionRate;
        private String CompletedAt;
        private int CountryId;
        private String CountryName;
        private String CreatedAt;
        private String DeliveryAt;
        private double DiscountAmount;
        /**
         * Exceptional and BuyerDeleted are plain flags that default to false. No method here reads
         * them to change any other field.
         */
        private boolean Exceptional;
        private String Expires;
        private String Id;
        /**
         * OrderState and RefundState are free-form Strings with no enum or check behind them. Any
         * text, including null, is accepted, and callers must compare them as text.
         */
        private String OrderState;
        /**
         * Paid is independent of PaymentAt, PaymentId and PaymentChannel. Setting Paid to true
         * does not fill those in, so they can still be null while Paid reads true.
         */
        private boolean Paid;
        /**
         * Payment is not computed from SeriesPrice, DiscountAmount or AdjustAmount. For example,
         * setting DiscountAmount to 20.0 leaves Payment at its earlier value.
         */
        private double Payment;
        private String PaymentAt;
        private String PaymentChannel;
        private String PaymentId;
        private int ProvinceId;
        private String ProvinceName;
        private double RefundAmount;
        private String RefundApplyAt;
        private String RefundClosedAt;
        private String RefundCompletedAt;
        private String RefundId;
        private String RefundPendedAt;
        private String RefundReason;
        private String RefundState;
        private String SellerId;
        private String SeriesCover;
        private String SeriesId;
        private String SeriesName;
        /**
         * SeriesPrice is a String while Payment is a double, so comparing them needs an explicit
         * parse by the caller. A parse such as Double.parseDouble throws on null or on non-numeric
         * text.
         */
        private String SeriesPrice;
        /**
         * Kept as given and not tied to the nested Series object, so the two can hold different
         * data about the same series.
         */
        private String SeriesSnapshot;
        private String ServiceDescription;
        private String ShootAt;
        private String UpdatedAt;

        /**
         * Buyer, Series and Seller sit alongside the flat BuyerId, SeriesId and SellerId fields.
         * Setting one never updates the other, so an id and its nested object can disagree, or one
         * can be null while the other is set.
         */
        private BuyerBean Buyer;

        private SeriesBean Series;
        /**
         * 预付款
         */
        private String DepositPayment;
        /**
         * 预付款是否已经付成功
         */
        private boolean DepositPaid;

        /**
         * DepositPayment is text, unlike the double Payment, and is returned exactly as stored,
         * null when unset.
         */
        public String getDepositPayment() {
            return DepositPayment;
        }

        /**
         * The parameter's name differs in case from the field's, so the bare assignment reaches
         * the field without needing this.
         */
        public void setDepositPayment(String depositPayment) {
            DepositPayment = depositPayment;
        }

        /**
         * DepositPaid and Paid are independent flags, and setting one never changes the other. A
         * row can read DepositPaid true with Paid false, or the reverse, and a never-set flag
         * reads false.
         */
        public boolean isDepositPaid() {
            return DepositPaid;
        }

        public void setDepositPaid(boolean depositPaid) {
            DepositPaid = depositPaid;
        }

        /**
         * Declared among the methods, yet Java gives an instance field the same class-wide scope
         * wherever it appears, so getSeller and setSeller below work on it as usual.
         */
        private SellerBean Seller;

        /**
         * Nothing here compares Expires with the current time, so a row whose Expires has passed
         * still reports whatever OrderState was set.
         */
        public String getExpires() {
            return Expires;
        }

        public void setExpires(String Expires) {
            this.Expires = Expires;
        }

        /**
         * Id identifies the order as text. The class defines no equals or hashCode, so two rows
         * with the same Id count as different objects in collections such as HashSet.
         */
        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getAcceptedAt() {
            return AcceptedAt;
        }

        public void setAcceptedAt(String AcceptedAt) {
            this.AcceptedAt = AcceptedAt;
        }

        public double getAdjustAmount() {
            return AdjustAmount;
        }

        public void setAdjustAmount(double AdjustAmount) {
            this.AdjustAmount = AdjustAmount;
        }

        /**
         * Boolean getters use the is prefix while the others use get, which follows the JavaBeans
         * naming for boolean properties.
         */
        public boolean isBuyerDeleted() {
            return BuyerDeleted;
        }

        public void setBuyerDeleted(boolean BuyerDeleted) {
            this.BuyerDeleted = BuyerDeleted;
        }

        public String getBuyerId() {
            return BuyerId;
        }

        public void setBuyerId(String BuyerId) {
            this.BuyerId = BuyerId;
        }

        public int getCityId() {
            return CityId;
        }

        public void setCityId(int CityId) {
            this.CityId = CityId;
        }

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String CityName) {
            this.CityName = CityName;
        }

        public String getClosedAt() {
            return ClosedAt;
        }

        public void setClosedAt(String ClosedAt) {
            this.ClosedAt = ClosedAt;
        }

        public double getCommissionAmount() {
            return CommissionAmount;
        }

        public void setCommissionAmount(double CommissionAmount) {
            this.CommissionAmount = CommissionAmount;
        }

        public double getCommissionRate() {
            return CommissionRate;
        }

        public void setCommissionRate(double CommissionRate) {
            this.CommissionRate = CommissionRate;
        }

        public String getCompletedAt() {
            return CompletedAt;
        }

        public void setCompletedAt(String CompletedAt) {
            this.CompletedAt = CompletedAt;
        }

        public int getCountryId() {
            return CountryId;
        }

        public void setCountryId(int CountryId) {
            this.CountryId = CountryId;
        }

        public String getCountryName() {
            return CountryName;
        }

        public void setCountryName(String CountryName) {
            this.CountryName = CountryName;
        }

        public String getCreatedAt() {
            return CreatedAt;
        }

        public void setCreatedAt(String CreatedAt) {
            this.CreatedAt = CreatedAt;
        }

        public String getDeliveryAt() {
            return DeliveryAt;
        }

        public void setDeliveryAt(String DeliveryAt) {
            this.DeliveryAt = DeliveryAt;
        }

        public double getDiscountAmount() {
            return DiscountAmount;
        }

        public void setDiscountAmount(double DiscountAmount) {
            this.DiscountAmount = DiscountAmount;
        }

        public boolean isExceptional() {
            return Exceptional;
        }

        public void setExceptional(boolean Exceptional) {
            this.Exceptional = Exceptional;
        }

        public String getOrderState() {
            return OrderState;
        }

        public void setOrderState(String OrderState) {
            this.OrderState = OrderState;
        }

        public boolean isPaid() {
            return Paid;
        }

        public void setPaid(boolean Paid) {
            this.Paid = Paid;
        }

        /**
         * Returns 0.0 both for an unpaid row and for one whose Payment was never filled in. Read
         * isPaid rather than testing this value for zero.
         */
        public double getPayment() {
            return Payment;
        }

        public void setPayment(double Payment) {
            this.Payment = Payment;
        }

        public String getPaymentAt() {
            return PaymentAt;
        }

        public void setPaymentAt(String PaymentAt) {
            this.PaymentAt = PaymentAt;
        }

        public String getPaymentChannel() {
            return PaymentChannel;
        }

        public void setPaymentChannel(String PaymentChannel) {
            this.PaymentChannel = PaymentChannel;
        }

        public String getPaymentId() {
            return PaymentId;
        }

        public void setPaymentId(String PaymentId) {
            this.PaymentId = PaymentId;
        }

        public int getProvinceId() {
            return ProvinceId;
        }

        public void setProvinceId(int ProvinceId) {
            this.ProvinceId = ProvinceId;
        }

        public String getProvinceName() {
            return ProvinceName;
        }

        public void setProvinceName(String ProvinceName) {
            this.ProvinceName = ProvinceName;
        }

        /**
         * RefundAmount is independent of Payment and nothing caps it. A refund of 300.0 against a
         * payment of 200.0 is stored as given.
         */
        public double getRefundAmount() {
            return RefundAmount;
        }

        /**
         * The accessors for RefundDescription sit between those of RefundAmount, and the field
         * itself is declared further down. Java allows this for instance fields used inside
         * methods.
         */
        public String getRefundDescription() {
            return RefundDescription;
        }

        public void setRefundDescription(String refundDescription) {
            RefundDescription = refundDescription;
        }

        public void setRefundAmount(double RefundAmount) {
            this.RefundAmount = RefundAmount;
        }

        public String getRefundApplyAt() {
            return RefundApplyAt;
        }

        public void setRefundApplyAt(String RefundApplyAt) {
            this.RefundApplyAt = RefundApplyAt;
        }

        public String getRefundClosedAt() {
            return RefundClosedAt;
        }

        public void setRefundClosedAt(String RefundClosedAt) {
            this.RefundClosedAt = RefundClosedAt;
        }

        public String getRefundCompletedAt() {
            return RefundCompletedAt;
        }

        public void setRefundCompletedAt(String RefundCompletedAt) {
            this.RefundCompletedAt = RefundCompletedAt;
        }

        /**
         * Separate from RefundReason, so either one can be null while the other is set.
         */
        private String RefundDescription;

        public String getRefundId() {
            return RefundId;
        }

        public void setRefundId(String RefundId) {
            this.RefundId = RefundId;
        }

        public String getRefundPendedAt() {
            return RefundPendedAt;
        }

        public void setRefundPendedAt(String RefundPendedAt) {
            this.RefundPendedAt = RefundPendedAt;
        }

        public String getRefundReason() {
            return RefundReason;
        }

        public void setRefundReason(String RefundReason) {
            this.RefundReason = RefundReason;
        }

        public String getRefundState() {
            return RefundState;
        }

        public void setRefundState(String RefundState) {
            this.RefundState = RefundState;
        }

        public String getSellerId() {
            return SellerId;
        }

        public void setSellerId(String SellerId) {
            this.SellerId = SellerId;
        }

        public String getSeriesCover() {
            return SeriesCover;
        }

        public void setSeriesCover(String SeriesCover) {
            this.SeriesCover = SeriesCover;
        }

        public String getSeriesId() {
            return SeriesId;
        }

        public void setSeriesId(String SeriesId) {
            this.SeriesId = SeriesId;
        }

        public String getSeriesName() {
            return SeriesName;
        }

        public void setSeriesName(String SeriesName) {
            this.SeriesName = SeriesName;
        }

        /**
         * Returns the row's own price text, which can differ from getSeries().getPrice() because
         * the two are set separately.
         */
        public String getSeriesPrice() {
            return SeriesPrice;
        }

        public void setSeriesPrice(String SeriesPrice) {
            this.SeriesPrice = SeriesPrice;
        }

        public String getSeriesSnapshot() {
            return SeriesSnapshot;
        }

        public void setSeriesSnapshot(String SeriesSnapshot) {
            this.SeriesSnapshot = SeriesSnapshot;
        }

        public String getServiceDescription() {
            return ServiceDescription;
        }

        public void setServiceDescription(String ServiceDescription) {
            this.ServiceDescription = ServiceDescription;
        }

        public String getShootAt() {
            return ShootAt;
        }

        public void setShootAt(String ShootAt) {
            this.ShootAt = ShootAt;
        }

        public String getUpdatedAt() {
            return UpdatedAt;
        }

        public void setUpdatedAt(String UpdatedAt) {
            this.UpdatedAt = UpdatedAt;
        }

        /**
         * Returns null when no series was set. Chained calls such as getSeries().getName() need a
         * null check first or they throw NullPointerException.
         */
        public SeriesBean getSeries() {
            return Series;
        }

        public void setSeries(SeriesBean Series) {
            this.Series = Series;
        }

        /**
         * As with getSeries, a missing Seller makes getSeller().getNickname() throw, so check for
         * null before reading nested fields.
         */
        public SellerBean getSeller() {
            return Seller;
        }

        public void setSeller(SellerBean Seller) {
            this.Seller = Seller;
        }

        /**
         * Returns the nested buyer, which may be null even when BuyerId holds a value.
         */
        public BuyerBean getBuyer() {
            return Buyer;
        }

        public void setBuyer(BuyerBean Buyer) {
            this.Buyer = Buyer;
        }

        /**
         * BuyerBean and SellerBean declare the same fields and accessors but are unrelated types.
         * A BuyerBean cannot be passed where a SellerBean is expected, and copying between them
         * means calling each setter in turn.
         */
        public static class BuyerBean {
            private String Avatar;
            private String BirthDate;
            private int CityId;
            private String CityName;
            private int CountryId;
            private String CountryName;
            private String CreatedAt;
            private boolean Enabled;
            private String Equipment;
            /**
             * ExperienceValue is an int defaulting to 0. Nothing here bounds it or derives it from
             * other fields.
             */
            private int ExperienceValue;
            private String Gender;
            private String Id;
            private String Nickname;
            private String PersonalBackground;
            private String PersonalStatus;
            private String PhotographyStyle;
            private int ProvinceId;
            private String ProvinceName;
            private String Role;
            private String UpdatedAt;
            /**
             * Like the rest of the profile fields, this one is a String that is stored and
             * returned unchanged, null when unset.
             */
            private String WeChatNo;

            public String getAvatar() {
                return Avatar;
            }

            public void setAvatar(String Avatar) {
                this.Avatar = Avatar;
            }

            public String getBirthDate() {
                return BirthDate;
            }

            public void setBirthDate(String BirthDate) {
                this.BirthDate = BirthDate;
            }

            public int getCityId() {
                return CityId;
            }

            public void setCityId(int CityId) {
                this.CityId = CityId;
            }

            public String getCityName() {
                return CityName;
            }

            public void setCityName(String CityName) {
                this.CityName = CityName;
            }

            public int getCountryId() {
                return CountryId;
            }

            public void setCountryId(int CountryId) {
                this.CountryId = CountryId;
            }

            public String getCountryName() {
                return CountryName;
            }

            public void setCountryName(String CountryName) {
                this.CountryName = CountryName;
            }

            public String getCreatedAt() {
                return CreatedAt;
            }

            public void setCreatedAt(String CreatedAt) {
                this.CreatedAt = CreatedAt;
            }

            /**
             * An unset Enabled reads false, the same as a profile explicitly marked as not
             * enabled.
             */
            public boolean isEnabled() {
                return Enabled;
            }

            public void setEnabled(boolean Enabled) {
                this.Enabled = Enabled;
            }

            public String getEquipment() {
                return Equipment;
            }

            public void setEquipment(String Equipment) {
                this.Equipment = Equipment;
            }

            public int getExperienceValue() {
                return ExperienceValue;
            }

            public void setExperienceValue(int ExperienceValue) {
                this.ExperienceValue = ExperienceValue;
            }

            public String getGender() {
                return Gender;
            }

            public void setGender(String Gender) {
                this.Gender = Gender;
            }

            /**
             * Returns the nested buyer's own Id, which is never checked against the row's BuyerId.
             */
            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public String getNickname() {
                return Nickname;
            }

            public void setNickname(String Nickname) {
                this.Nickname = Nickname;
            }

            public String getPersonalBackground() {
                return PersonalBackground;
            }

            public void setPersonalBackground(String PersonalBackground) {
                this.PersonalBackground = PersonalBackground;
            }

            public String getPersonalStatus() {
                return PersonalStatus;
            }

            public void setPersonalStatus(String PersonalStatus) {
                this.PersonalStatus = PersonalStatus;
            }

            public String getPhotographyStyle() {
                return PhotographyStyle;
            }

            public void setPhotographyStyle(String PhotographyStyle) {
                this.PhotographyStyle = PhotographyStyle;
            }

            public int getProvinceId() {
                return ProvinceId;
            }

            public void setProvinceId(int ProvinceId) {
                this.ProvinceId = ProvinceId;
            }

            public String getProvinceName() {
                return ProvinceName;
            }

            public void setProvinceName(String ProvinceName) {
                this.ProvinceName = ProvinceName;
            }

            public String getRole() {
                return Role;
            }

            public void setRole(String Role) {
                this.Role = Role;
            }

            public String getUpdatedAt() {
                return UpdatedAt;
            }

            public void setUpdatedAt(String UpdatedAt) {
                this.UpdatedAt = UpdatedAt;
            }

            public String getWeChatNo() {
                return WeChatNo;
            }

            public void setWeChatNo(String WeChatNo) {
                this.WeChatNo = WeChatNo;
            }
        }

        /**
         * Describes the purchased series through counters, cover size, location, price and deposit
         * settings. Like the other nested beans, it carries no reference to the row that holds it.
         */
        public static class SeriesBean {
            /**
             * AdvanceBookingDays and DeliveryDays are plain day counts defaulting to 0. Nothing
             * here turns them into dates or applies them to the row's ShootAt or DeliveryAt.
             */
            private int AdvanceBookingDays;
            private int CityId;
            private String CityName;
            private int ClothesCount;
            private int CountryId;
            private String CountryName;
            private String Cover;
            /**
             * CoverHeight and CoverWidth default to 0, so a caller computing an aspect ratio must
             * guard against dividing by zero. The division also needs a double: width 800 over
             * height 600 gives 1 in int arithmetic but about 1.33 as a double.
             */
            private int CoverHeight;
            private int CoverWidth;
            private String CreatedAt;
            private boolean Delisting;
            private int DeliveryDays;
            private String Description;
            /**
             * FavoriteCount, SalesCount and ViewCount are ints kept as given. Nothing here
             * increments them.
             */
            private int FavoriteCount;
            /**
             * The series Id is a String while PhotographerId is an int, so comparing
             * PhotographerId with any of the String ids in this file needs an explicit conversion.
             */
            private String Id;
            private int LocationCategoryId;
            private int MakeupsCount;
            private String Name;
            private int OriginalPicturesCount;
            private String OtherFeature;
            private int PhotographerId;
            private String PhotographyCategory;
            /**
             * Price is text, so any numeric comparison requires parsing it first, just as with
             * SeriesPrice on the row.
             */
            private String Price;
            private int ProvinceId;
            private String ProvinceName;
            private int RefinedPicturesCount;
            private int SalesCount;
            private String SamplesShow;
            private String ServiceDuration;
            private int ShootGroupsCount;
            private String Style;
            private String UpdatedAt;
            private int ViewCount;
            /**
             * DepositAmount and ResidualAmount are Strings with no rule tying them to Price.
             * Nothing checks that the two add up to Price, so values of 50 and 150 against a Price
             * of 300 are stored unchanged.
             */
            private String DepositAmount;//定金
            private String ResidualAmount;
            /**
             * DepositEnabled defaults to false and neither clears nor requires DepositAmount, so a
             * series can carry an amount while the flag is off.
             */
            private boolean DepositEnabled;
            /**
             * 定金方法
             */
            public String getDepositAmount() {
                // Returns the raw text, or null when unset; no parsing or formatting happens here.
                return DepositAmount;
            }

            public void setDepositAmount(String depositAmount) {
                DepositAmount = depositAmount;
            }

            public String getResidualAmount() {
                return ResidualAmount;
            }

            public void setResidualAmount(String residualAmount) {
                ResidualAmount = residualAmount;
            }
            public boolean isDepositEnabled() {
                return DepositEnabled;
            }

            public void setDepositEnabled(boolean depositEnabled) {
                DepositEnabled = depositEnabled;
            }

            public String getCreatedAt() {
                return CreatedAt;
            }

            /**
             * Setters with a lower-case parameter assign the field directly, while those whose
             * parameter matches the field name use this. Both forms store the value the same way.
             */
            public void setCreatedAt(String createdAt) {
                CreatedAt = createdAt;
            }

            public String getUpdatedAt() {
                return UpdatedAt;
            }

            public void setUpdatedAt(String updatedAt) {
                UpdatedAt = updatedAt;
            }

            public int getAdvanceBookingDays() {
                return AdvanceBookingDays;
            }

            public void setAdvanceBookingDays(int AdvanceBookingDays) {
                this.AdvanceBookingDays = AdvanceBookingDays;
            }

            public int getCityId() {
                return CityId;
            }

            public void setCityId(int CityId) {
                this.CityId = CityId;
            }

            public String getCityName() {
                return CityName;
            }

            public void setCityName(String CityName) {
                this.CityName = CityName;
            }

            public int getProvinceId() {
                return ProvinceId;
            }

            public void setProvinceId(int ProvinceId) {
                this.ProvinceId = ProvinceId;
            }

            public String getProvinceName() {
                return ProvinceName;
            }

            public void setProvinceName(String ProvinceName) {
                this.ProvinceName = ProvinceName;
            }

            public int getCountryId() {
                return CountryId;
            }

            public void setCountryId(int CountryId) {
                this.CountryId = CountryId;
            }

            public String getCountryName() {
                return CountryName;
            }

            public void setCountryName(String CountryName) {
                this.CountryName = CountryName;
            }

            public int getClothesCount() {
                return ClothesCount;
            }

            public void setClothesCount(int ClothesCount) {
                this.ClothesCount = ClothesCount;
            }

            public int getDeliveryDays() {
                return DeliveryDays;
            }

            public void setDeliveryDays(int DeliveryDays) {
                this.DeliveryDays = DeliveryDays;
            }

            public int getMakeupsCount() {
                return MakeupsCount;
            }

            public void setMakeupsCount(int MakeupsCount) {
                this.MakeupsCount = MakeupsCount;
            }

            public int getOriginalPicturesCount() {
                return OriginalPicturesCount;
            }

            public void setOriginalPicturesCount(int OriginalPicturesCount) {
                this.OriginalPicturesCount = OriginalPicturesCount;
            }

            public int getRefinedPicturesCount() {
                return RefinedPicturesCount;
            }

            public void setRefinedPicturesCount(int RefinedPicturesCount) {
                this.RefinedPicturesCount = RefinedPicturesCount;
            }

            public int getShootGroupsCount() {
                return ShootGroupsCount;
            }

            public void setShootGroupsCount(int ShootGroupsCount) {
                this.ShootGroupsCount = ShootGroupsCount;
            }

            public String getPrice() {
                return Price;
            }

            public void setPrice(String Price) {
                this.Price = Price;
            }

            public int getSalesCount() {
                return SalesCount;
            }

            public void setSalesCount(int SalesCount) {
                this.SalesCount = SalesCount;
            }

            public int getFavoriteCount() {
                return FavoriteCount;
            }

            public void setFavoriteCount(int FavoriteCount) {
                this.FavoriteCount = FavoriteCount;
            }

            public int getViewCount() {
                return ViewCount;
            }

            public void setViewCount(int ViewCount) {
                this.ViewCount = ViewCount;
            }

            public int getCoverHeight() {
                return CoverHeight;
            }

            public void setCoverHeight(int CoverHeight) {
                this.CoverHeight = CoverHeight;
            }

            public int getCoverWidth() {
                return CoverWidth;
            }

            public void setCoverWidth(int CoverWidth) {
                this.CoverWidth = CoverWidth;
            }

            public String getDescription() {
                return Description;
            }

            public void setDescription(String Description) {
                this.Description = Description;
            }

            public String getCover() {
                return Cover;
            }

            public void setCover(String Cover) {
                this.Cover = Cover;
            }

            public String getOtherFeature() {
                return OtherFeature;
            }

            public void setOtherFeature(String OtherFeature) {
                this.OtherFeature = OtherFeature;
            }

            public String getSamplesShow() {
                return SamplesShow;
            }

            public void setSamplesShow(String SamplesShow) {
                this.SamplesShow = SamplesShow;
            }

            public String getServiceDuration() {
                return ServiceDuration;
            }

            public void setServiceDuration(String ServiceDuration) {
                this.ServiceDuration = ServiceDuration;
            }

            public String getStyle() {
                return Style;
            }

            public void setStyle(String Style) {
                this.Style = Style;
            }

            public boolean isDelisting() {
                // Delisting is only a flag, and nothing in this class hides or filters a series
                // when it is true.
                return Delisting;
            }

            public void setDelisting(boolean Delisting) {
                this.Delisting = Delisting;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public int getPhotographerId() {
                // Returns 0 when unset, which cannot be told apart from an explicit id of 0.
                return PhotographerId;
            }

            public void setPhotographerId(int PhotographerId) {
                this.PhotographerId = PhotographerId;
            }

            public int getLocationCategoryId() {
                return LocationCategoryId;
            }

            public void setLocationCategoryId(int LocationCategoryId) {
                this.LocationCategoryId = LocationCategoryId;
            }

            public String getPhotographyCategory() {
                return PhotographyCategory;
            }

            public void setPhotographyCategory(String PhotographyCategory) {
                this.PhotographyCategory = PhotographyCategory;
            }
        }

        /**
         * Has the same shape as BuyerBean, but changes to one class are not mirrored in the other.
         * A new profile field must be added to both classes if both are to carry it.
         */
        public static class SellerBean {
            private String Avatar;
            private String BirthDate;
            private int CityId;
            private String CityName;
            private int CountryId;
            private String CountryName;
            private String CreatedAt;
            private boolean Enabled;
            private String Equipment;
            private int ExperienceValue;
            private String Gender;
            private String Id;
            private String Nickname;
            private String PersonalBackground;
            private String PersonalStatus;
            private String PhotographyStyle;
            private int ProvinceId;
            private String ProvinceName;
            private String Role;
            private String UpdatedAt;
            private String WeChatNo;

            public String getAvatar() {
                return Avatar;
            }

            public void setAvatar(String Avatar) {
                this.Avatar = Avatar;
            }

            public String getBirthDate() {
                return BirthDate;
            }

            public void setBirthDate(String BirthDate) {
                this.BirthDate = BirthDate;
            }

            public int getCityId() {
                return CityId;
            }

            public void setCityId(int CityId) {
                this.CityId = CityId;
            }

            public String getCityName() {
                return CityName;
            }

            public void setCityName(String CityName) {
                this.CityName = CityName;
            }

            public int getCountryId() {
                return CountryId;
            }

            public void setCountryId(int CountryId) {
                this.CountryId = CountryId;
            }

            public String getCountryName() {
                return CountryName;
            }

            public void setCountryName(String CountryName) {
                this.CountryName = CountryName;
            }

            public String getCreatedAt() {
                return CreatedAt;
            }

            public void setCreatedAt(String CreatedAt) {
                this.CreatedAt = CreatedAt;
            }

            public boolean isEnabled() {
                return Enabled;
            }

            public void setEnabled(boolean Enabled) {
                this.Enabled = Enabled;
            }

            public String getEquipment() {
                return Equipment;
            }

            public void setEquipment(String Equipment) {
                this.Equipment = Equipment;
            }

            public int getExperienceValue() {
                return ExperienceValue;
            }

            public void setExperienceValue(int ExperienceValue) {
                this.ExperienceValue = ExperienceValue;
            }

            public String getGender() {
                return Gender;
            }

            public void setGender(String Gender) {
                this.Gender = Gender;
            }

            public String getId() {
                // Returns the nested seller's Id, which is never checked against the row's
                // SellerId.
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public String getNickname() {
                return Nickname;
            }

            public void setNickname(String Nickname) {
                this.Nickname = Nickname;
            }

            public String getPersonalBackground() {
                return PersonalBackground;
            }

            public void setPersonalBackground(String PersonalBackground) {
                this.PersonalBackground = PersonalBackground;
            }

            public String getPersonalStatus() {
                return PersonalStatus;
            }

            public void setPersonalStatus(String PersonalStatus) {
                this.PersonalStatus = PersonalStatus;
            }

            public String getPhotographyStyle() {
                return PhotographyStyle;
            }

            public void setPhotographyStyle(String PhotographyStyle) {
                this.PhotographyStyle = PhotographyStyle;
            }

            public int getProvinceId() {
                return ProvinceId;
            }

            public void setProvinceId(int ProvinceId) {
                this.ProvinceId = ProvinceId;
            }

            public String getProvinceName() {
                return ProvinceName;
            }

            public void setProvinceName(String ProvinceName) {
                this.ProvinceName = ProvinceName;
            }

            public String getRole() {
                return Role;
            }

            public void setRole(String Role) {
                this.Role = Role;
            }

            public String getUpdatedAt() {
                return UpdatedAt;
            }

            public void setUpdatedAt(String UpdatedAt) {
                this.UpdatedAt = UpdatedAt;
            }

            public String getWeChatNo() {
                return WeChatNo;
            }

            public void setWeChatNo(String WeChatNo) {
                this.WeChatNo = WeChatNo;
            }
        }
    }
}
