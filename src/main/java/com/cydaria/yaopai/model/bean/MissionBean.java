/*
 * Holds one page of missions with the paging counters PageCount, PageIndex, PageSize and Total,
 * plus a Result list of ResultBean entries. Each entry describes one mission with its name,
 * description, button text and icon, points, a type string, enabled and recycled flags and text
 * timestamps. An entry may also hold a MissionProgressBean with a user id, count and status.
 * Getters and setters only store and return values; no method computes progress, compares counts
 * or parses the timestamps.
 */
package com.cydaria.yaopai.model.bean;

import java.util.List;

public class MissionBean {

    private int PageCount;
    private int PageIndex;
    private int PageSize;
    private int Total;
    /**
     * Null until setResult is called; the setter keeps the caller's list itself rather than a
     * copy.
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

    public List<ResultBean> getResult() {
        return Result;
    }

    public void setResult(List<ResultBean> Result) {
        this.Result = Result;
    }

    public static class ResultBean {

        private String ButtonIcon;
        private String ButtonName;
        private String CreatedAt;
        private String Description;
        /**
         * Primitive booleans default to false, so an entry whose flags were never set reads as
         * disabled and not recycled.
         */
        private boolean Enabled;
        private String Id;
        /**
         * Separate from MissionProgressBean.MaxCount; both are plain ints and nothing here keeps
         * them equal, so code that reads a limit must choose one of them explicitly.
         */
        private int MaxCount;
        /**
         * May be null when no progress was set for this mission; check it before reading counts.
         */
        private MissionProgressBean MissionProgress;
        private String Name;
        private int Points;
        private boolean Recycled;
        /**
         * A free-form string; no enum or check limits the values stored.
         */
        private String Type;
        /**
         * Stored as text like CreatedAt; nothing in this class parses it.
         */
        private String UpdatedAt;

        public String getButtonIcon() {
            return ButtonIcon;
        }

        public void setButtonIcon(String ButtonIcon) {
            this.ButtonIcon = ButtonIcon;
        }

        public String getButtonName() {
            return ButtonName;
        }

        public void setButtonName(String ButtonName) {
            this.ButtonName = ButtonName;
        }

        public String getCreatedAt() {
            return CreatedAt;
        }

        public void setCreatedAt(String CreatedAt) {
            this.CreatedAt = CreatedAt;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public boolean isEnabled() {
            return Enabled;
        }

        public void setEnabled(boolean Enabled) {
            this.Enabled = Enabled;
        }

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public int getMaxCount() {
            return MaxCount;
        }

        public void setMaxCount(int MaxCount) {
            this.MaxCount = MaxCount;
        }

        public MissionProgressBean getMissionProgress() {
            return MissionProgress;
        }

        public void setMissionProgress(MissionProgressBean MissionProgress) {
            this.MissionProgress = MissionProgress;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public int getPoints() {
            return Points;
        }

        public void setPoints(int Points) {
            this.Points = Points;
        }

        public boolean isRecycled() {
            return Recycled;
        }

        public void setRecycled(boolean Recycled) {
            this.Recycled = Recycled;
        }

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public String getUpdatedAt() {
            return UpdatedAt;
        }

        public void setUpdatedAt(String UpdatedAt) {
            this.UpdatedAt = UpdatedAt;
        }

        public static class MissionProgressBean {

            /**
             * Progress counter. A completion ratio would be CurrentCount divided by MaxCount, so 3
             * of 5 gives 0.6, but callers must cast first because 3 / 5 in int arithmetic is 0.
             */
            private int CurrentCount;
            private int MaxCount;
            private String MissionId;
            /**
             * A free string with no fixed set of values in this class.
             */
            private String Status;
            /**
             * Stored as an int, so ids beyond the int range cannot be held here.
             */
            private int UserId;

            public int getCurrentCount() {
                return CurrentCount;
            }

            public void setCurrentCount(int CurrentCount) {
                this.CurrentCount = CurrentCount;
            }

            public int getMaxCount() {
                return MaxCount;
            }

            public void setMaxCount(int MaxCount) {
                this.MaxCount = MaxCount;
            }

            public String getMissionId() {
                return MissionId;
            }

            public void setMissionId(String MissionId) {
                this.MissionId = MissionId;
            }

            public String getStatus() {
                return Status;
            }

            public void setStatus(String Status) {
                this.Status = Status;
            }

            public int getUserId() {
                return UserId;
            }

            public void setUserId(int UserId) {
                this.UserId = UserId;
            }
        }
    }
}
