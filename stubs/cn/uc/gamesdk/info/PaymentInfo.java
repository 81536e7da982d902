// Stand-in for the UC game SDK's payment request (sign-in and billing service).
package cn.uc.gamesdk.info;

/**
 * Only the amount has a getter, which the pay stub reads to build its order; toString puts every
 * field into that stub's log.
 */
public class PaymentInfo {
	private boolean allowContinuousPay;
	private String transactionNumCP, roleId, roleName, grade, notifyUrl, customInfo;
	private float amount;

	public void setAllowContinuousPay(boolean allowContinuousPay) {
		this.allowContinuousPay = allowContinuousPay;
	}

	public void setTransactionNumCP(String transactionNumCP) {
		this.transactionNumCP = transactionNumCP;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}

	public float getAmount() {
		return amount;
	}

	public void setCustomInfo(String customInfo) {
		this.customInfo = customInfo;
	}

	@Override
	public String toString() {
		return "PaymentInfo(order=" + transactionNumCP + ", role=" + roleId + "/" + roleName
				+ ", grade=" + grade + ", amount=" + amount + ", url=" + notifyUrl + ", custom="
				+ customInfo + ", continuous=" + allowContinuousPay + ")";
	}
}
