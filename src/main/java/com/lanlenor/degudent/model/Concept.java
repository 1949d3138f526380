package com.lanlenor.degudent.model;

import com.google.gson.annotations.Expose;

public final class Concept {
   
    /**
     * Stays 0 when the JSON has no id key, because Gson leaves absent fields at their Java
     * default.
     */
    @Expose
	private int id;
    @Expose
	private String finalShade;
    @Expose
	private String startingIngotShade;
    /**
     * Absent keys leave every String field null, not empty. Pass values through YF.nte before
     * displaying or concatenating them.
     */
    @Expose
	private String dentin;
    @Expose
	private String incisal;
    @Expose
	private String bodyStain1De;
    @Expose
	private String bodyStain2De;
    @Expose
	private String incisalStainDe;
    @Expose
	private String bodyStain1En;
    @Expose
	private String bodyStain2En;
    @Expose
	private String incisalStainEn;
    @Expose
	private String stump;
    @Expose
	private String type;
    @Expose
	private String image;
	
	/**
	 * 
	 * @return
	 *     The id
	 */
	public int getId() {
		return id;
	}
	
	/**
	 * 
	 * @param id
	 *     The id
	 */
	public void setId(int id) {
		this.id = id;
	}
	
	/**
	 * 
	 * @return
	 *     The finalShade
	 */
	public String getFinalShade() {
		return finalShade;
	}
	
	/**
	 * 
	 * @param finalShade
	 *     The final_shade
	 */
	public void setFinalShade(String finalShade) {
		this.finalShade = finalShade;
	}
	
	/**
	 * 
	 * @return
	 *     The startingIngotShade
	 */
	public String getStartingIngotShade() {
		return startingIngotShade;
	}
	
	/**
	 * 
	 * @param startingIngotShade
	 *     The starting_ingot_shade
	 */
	public void setStartingIngotShade(String startingIngotShade) {
		this.startingIngotShade = startingIngotShade;
	}
	
	/**
	 * 
	 * @return
	 *     The dentin
	 */
	public String getDentin() {
		return dentin;
	}
	
	/**
	 * 
	 * @param dentin
	 *     The dentin
	 */
	public void setDentin(String dentin) {
		this.dentin = dentin;
	}
	
	/**
	 * 
	 * @return
	 *     The incisal
	 */
	public String getIncisal() {
		return incisal;
	}
	
	/**
	 * 
	 * @param incisal
	 *     The incisal
	 */
	public void setIncisal(String incisal) {
		this.incisal = incisal;
	}
	
	/**
	 * 
	 * @return
	 *     The bodyStain1De
	 */
	public String getBodyStain1De() {
		return bodyStain1De;
	}
	
	/**
	 * 
	 * @param bodyStain1De
	 *     The body_stain_1_de
	 */
	public void setBodyStain1De(String bodyStain1De) {
		this.bodyStain1De = bodyStain1De;
	}
	
	/**
	 * 
	 * @return
	 *     The bodyStain2De
	 */
	public String getBodyStain2De() {
		return bodyStain2De;
	}
	
	/**
	 * 
	 * @param bodyStain2De
	 *     The body_stain_2_de
	 */
	public void setBodyStain2De(String bodyStain2De) {
		this.bodyStain2De = bodyStain2De;
	}
	
	/**
	 * 
	 * @return
	 *     The incisalStainDe
	 */
	public String getIncisalStainDe() {
		return incisalStainDe;
	}
	
	/**
	 * 
	 * @param incisalStainDe
	 *     The incisal_stain_de
	 */
	public void setIncisalStainDe(String incisalStainDe) {
		this.incisalStainDe = incisalStainDe;
	}
	
	/**
	 * 
	 * @return
	 *     The bodyStain1En
	 */
	public String getBodyStain1En() {
		return bodyStain1En;
	}
	
	/**
	 * 
	 * @param bodyStain1En
	 *     The body_stain_1_en
	 */
	public void setBodyStain1En(String bodyStain1En) {
		this.bodyStain1En = bodyStain1En;
	}
	
	/**
	 * 
	 * @return
	 *     The bodyStain2En
	 */
	public String getBodyStain2En() {
		return bodyStain2En;
	}
	
	/**
	 * 
	 * @param bodyStain2En
	 *     The body_stain_2_en
	 */
	public void setBodyStain2En(String bodyStain2En) {
		this.bodyStain2En = bodyStain2En;
	}
	
	/**
	 * 
	 * @return
	 *     The incisalStainEn
	 */
	public String getIncisalStainEn() {
		return incisalStainEn;
	}
	
	/**
	 * 
	 * @param incisalStainEn
	 *     The incisal_stain_en
	 */
	public void setIncisalStainEn(String incisalStainEn) {
		this.incisalStainEn = incisalStainEn;
	}
	
	/**
	 * 
	 * @return
	 *     The stump
	 */
	public String getStump() {
		return stump;
	}
	
	/**
	 * 
	 * @param stump
	 *     The stump
	 */
	public void setStump(String stump) {
		this.stump = stump;
	}
	
	/**
	 * 
	 * @return
	 *     The type
	 */
	public String getType() {
		return type;
	}
	
	/**
	 * 
	 * @param type
	 *     The type
	 */
	public void setType(String type) {
		this.type = type;
	}
	
	/**
	 * 
	 * @return
	 *     The image
	 */
	public String getImage() {
		return image;
	}
	
	/**
	 * 
	 * @param image
	 *     The image
	 */
	public void setImage(String image) {
		this.image = image;
	}
	
	

}
