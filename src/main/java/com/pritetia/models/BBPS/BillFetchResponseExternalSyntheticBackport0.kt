package com.pritetia.models.BBPS
