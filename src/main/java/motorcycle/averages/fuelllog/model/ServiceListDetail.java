/*
 * Mutable holder for one service record, storing a vehicle reference, the service distance and
 * date, the next target and its date, and a remark, all as strings, plus an int id; the accessors
 * pass values in and out unchanged.
 */
package motorcycle.averages.fuelllog.model;

public class ServiceListDetail {
    /**
     * Distances and dates are plain text, so any arithmetic or date logic must parse them
     * elsewhere; every field, the remark included, stays null until its setter is called.
     */
    String VehicleId,ServiceDistance,ServiceDate,Nexttarget,NexttargetDate,RemarkIfAny;
    int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVehicleId() {
        return VehicleId;
    }

    public void setVehicleId(String vehicleId) {
        VehicleId = vehicleId;
    }

    public String getServiceDistance() {
        return ServiceDistance;
    }

    public void setServiceDistance(String serviceDistance) {
        ServiceDistance = serviceDistance;
    }

    public String getServiceDate() {
        return ServiceDate;
    }

    public void setServiceDate(String serviceDate) {
        ServiceDate = serviceDate;
    }

    public String getNexttarget() {
        return Nexttarget;
    }

    public void setNexttarget(String nexttarget) {
        Nexttarget = nexttarget;
    }

    public String getNexttargetDate() {
        return NexttargetDate;
    }

    public void setNexttargetDate(String nexttargetDate) {
        NexttargetDate = nexttargetDate;
    }

    public String getRemarkIfAny() {
        return RemarkIfAny;
    }

    public void setRemarkIfAny(String remarkIfAny) {
        RemarkIfAny = remarkIfAny;
    }
}
