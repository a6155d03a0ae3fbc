/*
 * A bus seat drawn as an ImageView that also carries the seat's number, bus type, fare, tax and
 * type strings and a women flag, and swaps its own drawable when its selection is toggled. Callers
 * set busType, and femaleString too, before the first toggle, since setSelected() compares them
 * with fixed strings to pick an image.
 */
package com.torrovel.payismb2c.busbooking.Activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.torrovel.payismb2c.R;

public class SeatImage extends ImageView{

    private String busType;
    private String seatNumber;
    private String seatTypeIds;
    private String seatTypeList;
    private String serviceTaxList;
    private String femaleString;
    private String seatFareList;
    private Boolean isSelected = false;
    private Boolean isSleeperSelected = false;
    /**
     * Price starts at 50.0, so a seat whose price is never set reports that value.
     */
    private Double seatPrice = 50.0;

    public SeatImage(Context context) {
        super(context);
    }

    public SeatImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeatImage(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
    }

    public String getServiceTaxList() {
        return serviceTaxList;
    }

    public void setServiceTaxList(String serviceTaxList) {
        this.serviceTaxList = serviceTaxList;
    }


    public String getSeatFareList() {
        return seatFareList;
    }

    public void setSeatFareList(String seatFareList) {
        this.seatFareList = seatFareList;
    }

    /**
     * Kept apart from femaleString; setSelected() reads only femaleString when it picks the
     * unselected image.
     */
    private Boolean isWomen = false;

    public String getSeatTypeIds() {
        return seatTypeIds;
    }

    public void setSeatTypeIds(String seatTypeIds) {
        this.seatTypeIds = seatTypeIds;
    }

    public String getSeatTypeList() {
        return seatTypeList;
    }

    public void setSeatTypeList(String seatTypeList) {
        this.seatTypeList = seatTypeList;
    }

    public Boolean getIsWomen() {
        return isWomen;
    }

    public void setIsWomen(Boolean isWomen) {
        this.isWomen = isWomen;
    }

    public Double getSeatPrice() {
        return seatPrice;
    }

    public void setSeatPrice(Double seatPrice) {
        this.seatPrice = seatPrice;
    }

    public Boolean getIsSelected() {
        return isSelected;
    }

    /**
     * Flips isSelected and returns the new value. Selected seater and sleeper seats show
     * selectedseat and berthselect. Unselected ones show the available image when femaleString is
     * "M" and the ladies image otherwise. Other bus types flip the flag with no image change.
     * View.setSelected(boolean) is not called, so the View's own selected state is untouched.
     */
    public Boolean setSelected() {
        isSelected = !isSelected;
        if (getBusType().equals("seater")) {
            if (getIsSelected()) {
                setImageResource(R.drawable.selectedseat);
            } else {
                // femaleString is read only when deselecting; for example, a sleeper with "F" goes
                // back to berthladies.
                if (getFemaleString().equals("M")) {
                    setImageResource(R.drawable.availableseats);
                } else {
                    setImageResource(R.drawable.ladiesseat);
                }
            }
        } else if (getBusType().equals("sleeper")) {
            if (getIsSelected()) {
                setImageResource(R.drawable.berthselect);
            } else {
                if (getFemaleString().equals("M")) {
                    setImageResource(R.drawable.berthavailable);
                } else {
                    setImageResource(R.drawable.berthladies);
                }
            }
        }

        return isSelected;
    }

    public String getBusType() {
        return busType;
    }

    public void setBusType(String busType) {
        this.busType = busType;
    }

    public String getSeatNumber() {
        return seatNumber;
    }

    public void setSeatNumber(String seatNumber) {
        this.seatNumber = seatNumber;
    }

    public String getFemaleString() {
        return femaleString;
    }

    public void setFemaleString(String femaleString) {
        this.femaleString = femaleString;
    }
}
