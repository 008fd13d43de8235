package com.cynotec.service.dto;

import java.io.Serializable;

/**
 * 职业配置。只是listProfessionConfig的返回类型，应用不读它的内容
 */
public class ProfessionConfigDoc implements Serializable {
}
